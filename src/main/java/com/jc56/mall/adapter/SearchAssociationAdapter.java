/*
 * Fills an AbsListView with search suggestions: the base adapter inflates one row layout per item,
 * and this class only writes the bean's name into it, adding no click handling of its own.
 */
package com.jc56.mall.adapter;

import android.content.Context;

import com.jc56.mall.R;
import com.jc56.mall.bean.search.SearchBean;
import com.zengcanxiang.baseAdapter.absListView.HelperAdapter;
import com.zengcanxiang.baseAdapter.absListView.HelperViewHolder;

import java.util.List;

/**
 * 搜索联想
 */
public class SearchAssociationAdapter extends HelperAdapter<SearchBean> {

    public SearchAssociationAdapter(List<SearchBean> list, Context context) {
        super(list, context, R.layout.adapter_item_search_association);
    }

    @Override
    public void HelperBindData(HelperViewHolder holder, int position, SearchBean searchBean) {
        holder.setText(R.id.item_search_list_name, searchBean.getCommskuName());
    }


}

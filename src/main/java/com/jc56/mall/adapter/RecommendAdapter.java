/*
 * Shows the home recommendation list, where each row is one top-level category with its name as a
 * header and its goods in a nested two-column grid. Goods lists and categories are kept as two
 * parallel lists matched by index.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jc56.mall.R;
import com.jc56.mall.bean.home.ClassifyGoodsBean;
import com.jc56.mall.bean.home.FirstClassifyBean;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 首页推荐
 */
public class RecommendAdapter extends HelperRecyclerViewAdapter<List<ClassifyGoodsBean>> {

    private HomeShopGridAdp gridAdp;
    /**
     * Must hold at least as many entries as the goods list, since row n reads category n; a
     * shorter list throws on bind.
     */
    private List<FirstClassifyBean> mClassifyBean;

    public RecommendAdapter(List<FirstClassifyBean> cb, List<List<ClassifyGoodsBean>> list,
                            Context context) {
        super(list, context, R.layout.adapter_item_recommend);
        mClassifyBean = cb;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, List<ClassifyGoodsBean> data) {
        FirstClassifyBean bean = mClassifyBean.get(position);
        viewHolder.setText(R.id.item_home_classify_name, bean.getfName());

        RecyclerView recyclerView = viewHolder.getView(R.id.home_list_shop_recycler);
        // A new grid adapter is built on each bind and is also given the category bean; the field
        // keeps only the most recently bound one.
        gridAdp = new HomeShopGridAdp(data, mContext, bean);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(gridAdp);
    }
}

/*
 * Binds each goods tag group to a row showing the group name and its values as selectable tags in
 * a flow layout. For every row a fresh tag adapter is built from the bean's tag data. A select
 * listener forwards the selected indexes, with the row's position, to the one listener held by
 * this adapter. That listener is read only when a selection happens, so rows bound before it was
 * set still report to it.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.callback.SelectionChangeListener;
import com.jc56.mall.bean.buy.GoodsTagBean;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PopupTagAdapter extends HelperRecyclerViewAdapter<GoodsTagBean> {

    /**
     * Shared by all rows; while it is null, selection changes are dropped.
     */
    private SelectionChangeListener mOnTagSelectListener; //标签选择改变监听

    public PopupTagAdapter(List<GoodsTagBean> list, Context context) {
        super(list, context, R.layout.adapter_item_goods_detail_tag);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int parentPosition, GoodsTagBean bean) {
        viewHolder.setText(R.id.item_goods_detail_tag_name, bean.getTagName());
        final TagFlowLayout tagFlowLayout = viewHolder.getView(R.id.item_goods_detail_tag_flow);

        // Rebuilt on each bind so a recycled row shows only this bean's values; each value becomes
        // one inflated TextView.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(bean.getTagData()) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Inflated against the flow layout for its layout params but not attached, since
                // the flow layout adds the returned view itself.
                TextView textView = (TextView) mLInflater.inflate(R.layout.view_goods_detail_tag_tv, tagFlowLayout, false);
                textView.setText(o);
                return textView;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (mOnTagSelectListener != null) {
                    // The set is copied into a list in the set's iteration order; an empty set
                    // gives an empty list.
                    List<Integer> selected = new ArrayList<>(selectPosSet);
                    // parentPosition is the row position captured at bind time, which tells the
                    // listener which tag group the indexes belong to.
                    mOnTagSelectListener.onSelectionChanged(selected, parentPosition);
                }
            }
        });

        //默认选择第一个
        tagAdapter.setSelectedList(0);
    }


    public SelectionChangeListener getmOnTagSelectListener() {
        return mOnTagSelectListener;
    }

    public void setmOnTagSelectListener(SelectionChangeListener mOnTagSelectListener) {
        this.mOnTagSelectListener = mOnTagSelectListener;
    }
}

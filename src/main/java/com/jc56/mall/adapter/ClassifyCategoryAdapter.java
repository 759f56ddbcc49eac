/*
 * Draws the first-level category list and marks the row whose position equals lastOnclickPosition
 * with red 14sp text and a visible side bar. Every other row gets the default color, 13sp text and
 * a hidden bar. The owner must change the field and refresh the list for the mark to move.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jc56.mall.R;
import com.jc56.mall.bean.home.FirstClassifyBean;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class ClassifyCategoryAdapter extends HelperRecyclerViewAdapter<FirstClassifyBean> {
    /**
     * Compared with each row's position at bind time; 0 marks the first row at the start.
     */
    public int lastOnclickPosition = 0;

    public ClassifyCategoryAdapter(List<FirstClassifyBean> list, Context context) {
        super(list, context, R.layout.adapter_item_classify_category);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, FirstClassifyBean item) {
        TextView categoryName = holder.getView(R.id.item_classify_1_category);
        View slideBar = holder.getView(R.id.item_classify_slide_bar);
        if (lastOnclickPosition == position) {
            categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            categoryName.setTextSize(14f);
            slideBar.setVisibility(View.VISIBLE);
        } else {
            categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_default_color));
            categoryName.setTextSize(13f);
            // INVISIBLE rather than GONE keeps the bar's space, so the text does not shift between
            // states.
            slideBar.setVisibility(View.INVISIBLE);
        }
        categoryName.setText(item.getfName());
    }
}

/*
 * Renders a shipment's tracking steps as a timeline list, each row showing the step description
 * and its scan time, with the first and last rows drawn differently from the middle ones.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.view.View;

import com.jc56.mall.R;
import com.jc56.mall.bean.logistice.TracesBean;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class LogisticsInformationAdapter extends HelperRecyclerViewAdapter<TracesBean> {

    public LogisticsInformationAdapter(List<TracesBean> list, Context context) {
        super(list, context, R.layout.adapter_item_logistics_information);
    }

    @Override
    public void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, TracesBean data) {
        viewHolder.setText(R.id.item_logistics_information, data.getDesc()).setText(R.id.item_logistics_information_date, data.getScanTime());
        // The first row shows icon_1 and makes the vertical spacer INVISIBLE, which keeps its
        // space; every other row shows the spacer and icon_2. With three rows, row 0 gets icon_1,
        // rows 1 and 2 get icon_2, and only row 2 loses the horizontal spacer; a single row is
        // both first and last.
        if (position == 0) { //第一条数据
            viewHolder.getView(R.id.item_logistics_information_space_v).setVisibility(View.INVISIBLE);
            viewHolder.setVisible(R.id.item_logistics_information_list_icon_1, View.VISIBLE);
            viewHolder.setVisible(R.id.item_logistics_information_list_icon_2, View.GONE);
        } else {
            viewHolder.setVisible(R.id.item_logistics_information_space_v, View.VISIBLE);
            viewHolder.setVisible(R.id.item_logistics_information_list_icon_1, View.GONE);
            viewHolder.setVisible(R.id.item_logistics_information_list_icon_2, View.VISIBLE);
        }
        // The last row hides the horizontal spacer; the others show it, as a recycled holder may
        // have hidden it.
        if (position == mList.size() - 1) {
            viewHolder.setVisible(R.id.item_logistics_information_space_h, View.GONE);
        } else {
            viewHolder.setVisible(R.id.item_logistics_information_space_h, View.VISIBLE);
        }
    }

}

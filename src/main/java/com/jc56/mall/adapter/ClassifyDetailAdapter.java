/*
 * Binds goods in a category grid, showing the name, price, sales count and image. Tapping a cell
 * opens the goods detail screen with a shared-element transition on the image, and the last cell
 * (or last two) carries a cut-off rule.
 */
package com.jc56.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ImageView;

import com.jc56.mall.R;
import com.jc56.mall.bean.home.ClassifyGoodsBean;
import com.jc56.mall.core.activity.GoodsDetailActivity;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class ClassifyDetailAdapter extends HelperRecyclerViewAdapter<ClassifyGoodsBean> {
    public ClassifyDetailAdapter(List<ClassifyGoodsBean> list, Context context) {
        super(list, context, R.layout.adapter_item_classify_detail);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder viewHolder, final int position, final ClassifyGoodsBean item) {
        // The rule is hidden unless one of the cases below shows it, as a recycled cell may have
        // shown it. The last cell always shows the cut-off rule.
        viewHolder.setVisible(R.id.item_classify_detail_cut_off_rule, View.GONE);
        if (position == mList.size() - 1) {
            viewHolder.setVisible(R.id.item_classify_detail_cut_off_rule, View.VISIBLE);
        }
        // With an odd count, for example 5, the second-to-last cell (index 3) also gets it.
        if (position == mList.size() - 2 && mList.size() % 2 != 0) {
            // With an even count, for example 4, index 2 fails the parity test, so only index 3
            // shows it; with one item only index 0 does.
            viewHolder.setVisible(R.id.item_classify_detail_cut_off_rule, View.VISIBLE);
        }
        // mContext must be an Activity, because it is cast to one here both for the transition and
        // for the launch.
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View sharedView = viewHolder.getView(R.id.item_classify_detail_img);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The detail screen gets the goods id as "cid" and the sale price as
                // "default_price".
                intent.putExtra("cid", item.getSkuCId());
                intent.putExtra("default_price", item.getSalePrice());
                // The transition name comes from R.string.skip and must match the name on the
                // detail screen's image for the shared animation to link them.
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat
                        .makeSceneTransitionAnimation((Activity) mContext, sharedView,
                                mContext.getResources().getString(R.string.skip));
                ActivityCompat.startActivity((Activity) mContext, intent, activityOptions.toBundle());
            }
        });
        viewHolder.setText(R.id.item_classify_detail_name, item.getSkuCname())
                .setText(R.id.item_classify_detail_price, String.format(mContext.getString(R.string.layout_goods_price), item.getSalePrice()))
                .setText(R.id.item_classify_detail_sales_volume, String.format(mContext.getString(R.string.layout_goods_sales_volume), item.getSkuSellNum()));
        ImageView goodsImg = viewHolder.getView(R.id.item_classify_detail_img);
        // The image address is the fixed host prefix followed by the goods picture path.
        ImageUtils.loadImage(mContext, "http://mall.example:8888/" + item.getPicUrl(), goodsImg);
    }
}

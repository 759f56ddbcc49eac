/*
 * Binds goods cells in a two-column home-page grid, showing the name, price, sales count and
 * image. Tapping a cell opens the goods detail screen with a shared-element transition on the
 * image.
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
import com.jc56.mall.bean.home.HomeOtherBean;
import com.jc56.mall.core.activity.GoodsDetailActivity;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class HomeOtherShopGridAdp extends HelperRecyclerViewAdapter<HomeOtherBean> {

    public HomeOtherShopGridAdp(List<HomeOtherBean> list, Context context) {
        super(list, context, R.layout.adapter_item_home_shop_grid_item);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder viewHolder, final int position, final HomeOtherBean item) {
        // The rule shows on the last two cells, the bottom row of a 2-column grid, and is hidden
        // on the others.
        if (position == mList.size() - 2 || position == mList.size() - 1) {
            // With 5 items, indices 3 and 4 show the rule; with a single item, only index 0 does.
            viewHolder.setVisible(R.id.item_home_shop_cut_off_rule, View.VISIBLE);
        } else {
            viewHolder.setVisible(R.id.item_home_shop_cut_off_rule, View.GONE);
        }
        // The price goes through layout_price and the sales count through
        // layout_goods_sales_volume.
        viewHolder.setText(R.id.item_home_shop_name, item.getcName())
                .setText(R.id.item_home_shop_price,
                        String.format(mContext.getString(R.string.layout_price), item.getcSalePrice()))
                .setText(R.id.item_home_sales_volume,
                        String.format(mContext.getString(R.string.layout_goods_sales_volume), item.getSkuSellNum()));
        ImageView goodsImg = viewHolder.getView(R.id.item_home_shop_grid_img);
        // The image address is the fixed host prefix followed by the goods picture path.
        ImageUtils.loadImage(mContext, "http://mall.example:8888/" + item.getcPicurl(), goodsImg);
        // mContext must be an Activity, because it is cast to one here for both the transition and
        // the launch.
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View sharedView = viewHolder.getView(R.id.item_home_shop_grid_img);
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The detail screen gets the goods id as "cid" and the sale price as
                // "default_price".
                intent.putExtra("cid", item.getcId());
                intent.putExtra("default_price", item.getcSalePrice());
                // The transition name comes from R.string.skip and must match the detail screen's
                // image for the shared animation.
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat
                        .makeSceneTransitionAnimation((Activity) mContext, sharedView,
                                mContext.getResources().getString(R.string.skip));
                ActivityCompat.startActivity((Activity) mContext, intent, activityOptions.toBundle());
            }
        });
    }
}

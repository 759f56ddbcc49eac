/*
 * Shows search results as product rows with name, price, sales count and image, and opens the
 * product detail screen on tap. The click starts that screen with the product id and sale price as
 * extras and animates the row's image as a shared element. The context given to the constructor
 * must be an Activity, because the click casts it to start the transition.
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

/**
 * 搜索结果
 */
public class SearchResultAdapter extends HelperRecyclerViewAdapter<ClassifyGoodsBean> {

    public SearchResultAdapter(List<ClassifyGoodsBean> dataList, Context context) {
        super(dataList, context, R.layout.adapter_item_search_result);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder viewHolder, int i, final ClassifyGoodsBean item) {
        // Only the last row makes the divider visible; the others hide it, as a recycled row may
        // have shown it.
        if (i == mList.size() - 1) {
            viewHolder.setVisible(R.id.item_search_shop_cut_off_rule, View.VISIBLE);
        } else {
            viewHolder.setVisible(R.id.item_search_shop_cut_off_rule, View.GONE);
        }

        // The listener captures this row's holder and bean, so a rebind replaces it with one for
        // the new item.
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View cover = viewHolder.getView(R.id.item_search_goods_img);

                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The keys cid and default_price must match the ones the detail screen reads.
                intent.putExtra("cid", item.getSkuCId());
                intent.putExtra("default_price", item.getSalePrice());
                // The transition name comes from a string resource; the detail screen's image
                // needs the same transition name for the animation to link the two views.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, cover,
                        mContext.getString(R.string.skip));
                ActivityCompat.startActivity((Activity) mContext, intent, options.toBundle());
            }
        });

        // Price and sales count are formatted through string resources, each of which must hold
        // one format specifier that fits the value's type.
        viewHolder
                .setText(R.id.item_search_shop_name,item.getSkuCname())
                .setText(R.id.item_search_shop_price, String.format(mContext.getString(R.string.layout_price), item.getSalePrice()))
                .setText(R.id.item_search_shop_sales_volume, String.format(mContext.getString(R.string.layout_goods_sales_volume), item.getSkuSellNum()));
        // The picture URL is built by putting a fixed server base in front of the bean's relative
        // path.
        ImageUtils.loadImage(mContext, "http://mall.store.example:8888/" + item.getPicUrl(), viewHolder.getView(R.id.item_search_goods_img));
    }
}

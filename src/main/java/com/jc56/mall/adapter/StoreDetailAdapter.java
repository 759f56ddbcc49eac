/*
 * Shows a shop's goods as grid cells with image, name, price and sales count, and opens the
 * product detail screen when a cell is tapped. The launch carries the goods id and price and
 * animates the cell image as a shared element, which requires the context to be an Activity.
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
import com.jc56.mall.bean.buy.StoreDetailComBean;
import com.jc56.mall.core.activity.GoodsDetailActivity;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 店铺详情
 */
public class StoreDetailAdapter extends HelperRecyclerViewAdapter<StoreDetailComBean> {

	public StoreDetailAdapter(List<StoreDetailComBean> list, Context context) {
		super(list, context, R.layout.adapter_item_store_detail);
	}

	@Override
	protected void HelperBindData(final HelperRecyclerViewHolder viewHolder, int position, final StoreDetailComBean item) {
		final ImageView gridImg = viewHolder.getView(R.id.item_store_detail_grid_img);
		// The image is loaded by putting the fixed server base in front of the goods' relative
		// picture path.
		ImageUtils.loadImage(mContext, "http://mall.store.example:8888/"+item.getPicUrl(),gridImg);

		viewHolder
				.setText(R.id.item_store_detail_name,item.getComName())
				.setText(R.id.item_store_detail_price, String.format(mContext.getString(R.string.layout_price),item.getComPrice()))
				.setText(R.id.item_store_detail_sales_volume, String.format(mContext.getString(R.string.layout_goods_sales_volume),item.getComNum()));

		viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looked up again from the holder at click time; it is the same view as gridImg.
				View cover = viewHolder.getView(R.id.item_store_detail_grid_img);

				Intent intent = new Intent(mContext, GoodsDetailActivity.class);
				intent.putExtra("cid",item.getComId());
				intent.putExtra("default_price",item.getComPrice());
				// The transition name comes from a string resource that the detail screen's image
				// must share for the animation to link the two views.
				ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, cover,
						mContext.getResources().getString(R.string.skip));
				ActivityCompat.startActivity((Activity) mContext, intent, options.toBundle());
			}
		});

	}
}

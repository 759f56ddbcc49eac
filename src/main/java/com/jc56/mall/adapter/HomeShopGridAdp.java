/*
 * Fills a home-page grid with one category's goods. Every position but the last binds a goods tile
 * and opens its detail page with a shared-element transition from the image. The last position
 * uses a second layout and opens the category page instead. checkLayoutIndex and the click handler
 * use the same last-position test, and the category bean given at construction supplies that
 * tile's extras.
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
import com.jc56.mall.bean.home.FirstClassifyBean;
import com.jc56.mall.core.activity.ClassifyActivity;
import com.jc56.mall.core.activity.GoodsDetailActivity;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 首页商品列表适配器
 */

public class HomeShopGridAdp extends HelperRecyclerViewAdapter<ClassifyGoodsBean> {

    /**
     * Category whose id and name are sent to ClassifyActivity when the last tile is tapped; it is
     * dereferenced there, so it must not be null.
     */
    FirstClassifyBean firstClassifyBean;

    public HomeShopGridAdp(List<ClassifyGoodsBean> list, Context context, FirstClassifyBean firstClassifyBean) {
        super(list, context, R.layout.adapter_item_home_shop_grid_item, R.layout.adapter_item_home_shop_grid_more);
        this.firstClassifyBean = firstClassifyBean;
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder viewHolder, final int position, final ClassifyGoodsBean bean) {

        // Only the item two from the end turns its divider on; the others hide it, as a recycled
        // holder may have shown it.
        if (position == mList.size() - 2) {
            viewHolder.setVisible(R.id.item_home_shop_cut_off_rule, View.VISIBLE);
        } else {
            viewHolder.setVisible(R.id.item_home_shop_cut_off_rule, View.GONE);
        }

        // Goods views are filled only for the goods layout, so the trailing tile, bound with the
        // other layout, skips the text and image setup.
        if (mLayoutId[checkLayoutIndex(bean, position)] == R.layout.adapter_item_home_shop_grid_item) {

            viewHolder.setText(R.id.item_home_shop_name, bean.getSkuCname())
                    .setText(R.id.item_home_shop_price, String.format(mContext.getString(R.string.layout_price), bean.getSalePrice()))
                    .setText(R.id.item_home_sales_volume, String.format(mContext.getString(R.string.layout_goods_sales_volume), bean.getSkuSellNum()));
            ImageView goodsImg = viewHolder.getView(R.id.item_home_shop_grid_img);
            // The image address is a fixed host prefix joined to the bean's relative picture path.
            String url = "http://img.store.example:8888/";
            ImageUtils.loadImage(mContext, url + bean.getPicUrl(), goodsImg);
        }
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //点击跳转事件
                // Same test as checkLayoutIndex: with getItemCount() of 5, position 4 opens the
                // category page and positions 0 to 3 open the detail page.
                if (position == getItemCount() - 1) {
                    Intent intent = new Intent(mContext, ClassifyActivity.class);
                    intent.putExtra("sign", 1);
                    intent.putExtra("sid", firstClassifyBean.getfId());
                    intent.putExtra("fName", firstClassifyBean.getfName());
                    mContext.startActivity(intent);
                } else {
                    View view = viewHolder.getView(R.id.item_home_shop_grid_img);
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class); //商品详情
                    intent.putExtra("cid", bean.getSkuCId());
                    intent.putExtra("default_price", bean.getSalePrice());
                    // The context is cast to Activity, so this adapter must be built with an
                    // Activity context; the image view and the R.string.skip text pair the tile
                    // with the detail page for the transition.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, view, mContext.getResources().getString(R.string.skip));
                    ActivityCompat.startActivity((Activity) mContext, intent, options.toBundle());
                }
            }
        });
    }

    @Override
    public int checkLayoutIndex(ClassifyGoodsBean bean, int position) {
        // Index 1 selects the second layout given to the constructor; other positions take
        // whatever index the base class returns.
        return position == getItemCount() - 1 ? 1 : super.checkLayoutIndex(bean, position);
    }


}

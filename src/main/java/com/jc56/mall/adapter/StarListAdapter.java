/*
 * Lists favourited goods with name, price and image; each row has a delete button and opens the
 * product detail screen when tapped. Deletion is not done here: the delete click passes the row
 * holder, position and bean to a listener the screen sets, which decides what to remove. The
 * detail launch carries the product id and sale price and animates the row image as a shared
 * element, so the context must be an Activity.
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
import com.jc56.mall.callback.ItemActionListener;
import com.jc56.mall.bean.StartBean;
import com.jc56.mall.core.activity.GoodsDetailActivity;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class StarListAdapter extends HelperRecyclerViewAdapter<StartBean> {

    /**
     * Null until set; delete clicks are ignored while it is null.
     */
    private ItemActionListener<StartBean> onDeleteClick;

    public StarListAdapter(List<StartBean> list, Context context) {
        super(list, context, R.layout.adapter_item_star);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder viewHolder, final int position, final StartBean item) {
        viewHolder
                .setText(R.id.item_start_goods_name, item.getCommskuName())
                .setText(R.id.item_start_goods_price, String.format(mContext.getString(R.string.layout_price),item.getCommskuSaleprice()));
        
        // Final so that the click listener below can use it as the shared element.
        final ImageView img = viewHolder.getView(R.id.item_start_goods_img);
        ImageUtils.loadImage(mContext, "http://mall.store.example:8888/"+item.getPicurl(),img);
        viewHolder.getView(R.id.item_start_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClick != null) {
                    // position is the one captured at bind time.
                    onDeleteClick.onItemAction(viewHolder, position, item);
                }
            }
        });

        viewHolder.getView(R.id.item_start_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // Uses the same cid and default_price keys as the search and store detail lists,
                // here filled from the commodity id and the sale price.
                intent.putExtra("cid",item.getCommodityId());
                intent.putExtra("default_price",item.getCommskuSaleprice());
                // The transition name is read from a string resource that the target screen's
                // image must also carry.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext, img,
                        mContext.getResources().getString(R.string.skip));
                ActivityCompat.startActivity((Activity) mContext, intent, options.toBundle());
            }
        });
    }


    public ItemActionListener<StartBean> getOnDeleteClick() {
        return onDeleteClick;
    }

    public void setOnDeleteClick(ItemActionListener<StartBean> onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }
}

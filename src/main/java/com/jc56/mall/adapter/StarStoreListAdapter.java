/*
 * Lists favourited shops with their name and logo, each with a delete button. The delete click
 * reports the row holder, bind-time position and shop bean to a listener set by the screen; rows
 * have no other click handling here.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jc56.mall.R;
import com.jc56.mall.callback.ItemActionListener;
import com.jc56.mall.bean.StartStoreBean;
import com.jc56.mall.utils.ImageUtils;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 收藏店铺
 */
public class StarStoreListAdapter extends HelperRecyclerViewAdapter<StartStoreBean> {

    /**
     * Null until set; delete clicks do nothing while it is null.
     */
    private ItemActionListener<StartStoreBean> onDeleteClick;

    public StarStoreListAdapter(List<StartStoreBean> list, Context context) {
        super(list, context, R.layout.adapter_item_star_store);
    }

    @Override
    protected void HelperBindData(final HelperRecyclerViewHolder viewHolder, final int position, final StartStoreBean item) {
        viewHolder.setText(R.id.item_state_store_name,item.getShopName());
        ImageView view = viewHolder.getView(R.id.item_state_store_img);
        // The logo URL is the fixed server base joined to the shop's relative logo path.
        ImageUtils.loadImage(mContext, "http://mall.store.example:8888/"+item.getShopLogo(),view);
        viewHolder.getView(R.id.item_state_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the listener acts on the click; this adapter removes nothing from its list
                // itself.
                if (onDeleteClick != null) {
                    onDeleteClick.onItemAction(viewHolder, position, item);
                }
            }
        });

    }

    public ItemActionListener<StartStoreBean> getOnDeleteClick() {
        return onDeleteClick;
    }

    public void setOnDeleteClick(ItemActionListener<StartStoreBean> onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }


}

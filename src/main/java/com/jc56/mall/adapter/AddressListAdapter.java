/*
 * Binds each saved address to a list row, showing the receiver name, phone, the joined address and
 * a default-address badge. A tap on the row goes to the base adapter's item-click listener, and a
 * tap on delete goes to onDeleteClick. Both get the position and item captured when the row was
 * bound.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.view.View;

import com.jc56.mall.R;
import com.jc56.mall.callback.ItemActionListener;
import com.jc56.mall.bean.address.AddressBean;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class AddressListAdapter extends HelperRecyclerViewAdapter<AddressBean> {

    /**
     * Set by the owner; while it is null, delete taps do nothing.
     */
    private ItemActionListener<AddressBean> onDeleteClick;

    public AddressListAdapter(List<AddressBean> list, Context context) {
        super(list, context, R.layout.adapter_item_address);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, AddressBean item) {
        // The item-click listener is checked when the row is bound, so one set later only takes
        // effect once the row is bound again.
        if (mOnItemClickListener != null) {
            viewHolder.getView(R.id.item_address_slide_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(viewHolder, position, item);
                }
            });
        }
        viewHolder.getView(R.id.item_address_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the row tap, this is checked at click time, so a listener set after
                // binding still works.
                if (onDeleteClick != null) {
                    onDeleteClick.onItemAction(viewHolder, position, item);
                }
            }
        });
        // The address is the four parts joined with no separator, province then city, district and
        // place; the badge is GONE for non-default addresses, which also clears it on a recycled
        // row.
        viewHolder.setText(R.id.item_address_name, item.getReciverName())
                .setText(R.id.item_address_phone, item.getHandphone())
                .setText(R.id.item_address_detail, item.getProvince() + item.getCity()
                        + item.getDistrict() + item.getPlace())
                .setVisible(R.id.item_address_is_default, item.isDefault() ? View.VISIBLE : View.GONE);
    }

    public ItemActionListener<AddressBean> getOnDeleteClick() {
        return onDeleteClick;
    }

    public void setOnDeleteClick(ItemActionListener<AddressBean> onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }
}

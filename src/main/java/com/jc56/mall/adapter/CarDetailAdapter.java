/*
 * Binds the goods of one shopping-cart group, with the group's index supplied by the owner through
 * setGroupPosition. Each row keeps its checkbox in step with the item's check flag and reports
 * changes, with group and row positions, to the child-check listener. Delete taps and quantity
 * changes go to the cart-handle listener. A single flag switches every row between a quantity
 * editor and a plain "xN" count.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jc56.mall.R;
import com.jc56.mall.callback.CartHandleListener;
import com.jc56.mall.callback.CheckListeners;
import com.jc56.mall.bean.shopCart.CartGoodsBean;
import com.jc56.mall.utils.ImageUtils;
import com.jc56.mall.view.AmountView;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

public class CarDetailAdapter extends HelperRecyclerViewAdapter<CartGoodsBean> {

    /**
     * Receives delete taps and quantity changes; while it is null, both are ignored.
     */
    private CartHandleListener<CartGoodsBean> onCartHandle;
    private CheckListeners.ChildCheckListener checkDispose;
    /**
     * Passed as the group argument of onChildCheckChanged. It defaults to 0 until the owner sets
     * it.
     */
    private int groupPosition;
    /**
     * When true, rows show the quantity editor instead of the count label; it starts false.
     */
    private boolean isUpdateType = false;

    public CarDetailAdapter(List<CartGoodsBean> list, Context context) {
        super(list, context, R.layout.adapter_item_shopping_car_detail);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final CartGoodsBean item) {
        CheckBox checkBox = holder.getView(R.id.item_shopping_cart_detail_checkbox);
        // The previous bind's listener is taken off first, so setChecked on a recycled view doesn't
        // report a change for that bind's item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Reports only a real change. If the item is already checked and the box becomes
                // checked, nothing is sent.
                if (item.isCheck() != isChecked) {
                    item.setCheck(isChecked);
                    if (checkDispose != null) {
                        checkDispose.onChildCheckChanged(groupPosition, position, isChecked);
                    }
                }
            }
        });
        // Exactly one of the two quantity views is visible for each mode.
        if (isUpdateType) {
            holder.setVisible(R.id.item_shopping_cart_detail_update_number, View.VISIBLE);
            holder.setVisible(R.id.item_shopping_cart_detail_number, View.GONE);
        } else {
            holder.setVisible(R.id.item_shopping_cart_detail_update_number, View.GONE);
            holder.setVisible(R.id.item_shopping_cart_detail_number, View.VISIBLE);
        }
        // The count label is "x" plus the number, so a number of 3 shows "x3".
        holder.setText(R.id.item_shopping_cart_detail_name, item.getCommskuName())
                .setText(R.id.item_shopping_cart_price, String.format(mContext.getString(R.string.layout_price), item.getSaleprice()))
                .setText(R.id.item_shopping_cart_detail_number, "x" + item.getNumber())
                .setText(R.id.item_shopping_cart_detail_abstract, item.getProperties());
        ImageView goodsImg = holder.getView(R.id.item_shopping_cart_detail_img);
        // The image address is the fixed host prefix followed by the item's picture path, and the
        // placeholder is used for both drawable arguments.
        ImageUtils.loadImage(mContext, "http://mall.example:8888/" + item.getPicurl(), goodsImg,
                R.drawable.placeholder, R.drawable.placeholder, false);
        holder.getView(R.id.item_shopping_cart_detail_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCartHandle != null) {
                    // The first argument is this row's position in this adapter, not the group
                    // index.
                    onCartHandle.onDelete(position, item);
                }
            }
        });
        AmountView amountView = holder.getView(R.id.item_shopping_cart_detail_update_number);
        amountView.setEnabled(false);
        // The editor's bounds come from the item: its minimum from getMinInteger and its upper add
        // limit from the stock.
        amountView.setMinimumQuantity(item.getMinInteger());
        amountView.setAmount(item.getNumber());
        amountView.setAddUpperLimit(item.getStock());
        // The listener is replaced on every bind, so a recycled editor reports for its current
        // item, along with the item's sku id and the new amount.
        amountView.setOnAmountChangeListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                if (onCartHandle != null) {
                    onCartHandle.onUpdate(position, item, item.getSkuid(), amount);
                }
            }
        });
    }

    public void setOnCartHandle(CartHandleListener<CartGoodsBean> onCartHandle) {
        this.onCartHandle = onCartHandle;
    }

    public void setCheckDispose(CheckListeners.ChildCheckListener checkDispose) {
        this.checkDispose = checkDispose;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    /**
     * Flips the mode and rebinds every row, so all rows switch views at once.
     */
    public void toggleUpdate() {
        isUpdateType = !isUpdateType;
        notifyDataSetChanged();
    }

    /**
     * Sets the mode without notifying; rows show the change only when they are next bound.
     */
    public void setUpdateType(boolean updateType) {
        isUpdateType = updateType;
    }
}

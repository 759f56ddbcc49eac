/*
 * Shows the shopping cart grouped by shop: each row holds the shop's name, a shop-level check box
 * and a nested list of that shop's goods. The group and child check listeners, the edit-mode flag
 * and the cart handler are stored here and handed to each nested adapter when its row is bound.
 * They must therefore be set before binding, or be followed by a refresh, to reach existing rows.
 * A group check change updates the shop bean and is forwarded with the row position. Quantity
 * updates and deletes from the nested lists are relayed to this adapter's handler.
 */
package com.jc56.mall.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jc56.mall.R;
import com.jc56.mall.callback.CartHandleListener;
import com.jc56.mall.callback.CheckListeners;
import com.jc56.mall.bean.shopCart.CartGoodsBean;
import com.jc56.mall.bean.shopCart.ShopCartBean;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewAdapter;
import com.zengcanxiang.baseAdapter.recyclerView.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 购物车列表适配器
 */
public class ShoppingCarAdapter extends HelperRecyclerViewAdapter<ShopCartBean> {
    /**
     * Edit-mode flag passed to every nested adapter on bind; toggleUpdate flips it, and the new
     * value reaches only rows bound afterwards.
     */
    private boolean isUpdateType;//修改数量布局记载
    /**
     * Holds only the nested adapter of the most recently bound row.
     */
    private CarDetailAdapter adapter;
    private CheckListeners.GroupCheckListener checkDispose;//组CheckBox事件处理
    private CheckListeners.ChildCheckListener checkDispose2;//商品CheckBox事件处理
    private CartHandleListener<CartGoodsBean> onCartHandle;

    public ShoppingCarAdapter(List<ShopCartBean> listBeanList, Context context) {
        super(listBeanList, context, R.layout.adapter_item_shopping_car);
        isUpdateType = false;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, final int position, final ShopCartBean item) {
        adapter = new CarDetailAdapter(item.getSkulist(), mContext);
        RecyclerView recyclerView = viewHolder.getView(R.id.item_shopping_cart_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setCheckDispose(checkDispose2);
        // Gives the nested adapter this shop's row position; onUpdate below receives a group
        // position as its first argument.
        adapter.setGroupPosition(position);
        adapter.setUpdateType(isUpdateType);
        viewHolder.setText(R.id.item_shopping_cart_store_name, item.getCompany());
        CheckBox checkBox = viewHolder.getView(R.id.item_shopping_cart_checkbox);
        // Without the previous shop's listener, setChecked on a recycled row changes no other shop.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isCheck());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The guard skips the callback when the bean already matches the box, so only real
                // changes reach the group listener.
                if (item.isCheck() != isChecked) {
                    item.setCheck(isChecked);
                    //check处理监听
                    if (checkDispose != null) {
                        checkDispose.onGroupChecked(position, isChecked);
                    }
                }
            }
        });

        // With no handler set, the nested adapters are given no relay, so their updates and
        // deletes are not passed on from here.
        if (onCartHandle != null) {
            adapter.setOnCartHandle(new CartHandleListener<CartGoodsBean>() {
                @Override
                public void onUpdate(int gPosition, CartGoodsBean goodsBean, int position, int num) {
                    onCartHandle.onUpdate(gPosition, goodsBean, position, num);
                }

                @Override
                public void onDelete(int position, CartGoodsBean goodsBean) {
                    onCartHandle.onDelete(position, goodsBean);
                }
            });
        }

    }

    /**
     * Adds nothing to the base class's choice of layout.
     */
    @Override
    public int checkLayoutIndex(ShopCartBean bean, int position) {
        return super.checkLayoutIndex(bean, position);
    }

    public void setCheckDispose2(CheckListeners.ChildCheckListener checkDispose2) {
        this.checkDispose2 = checkDispose2;
    }

    /**
     * 组checkBox回调事件处理
     */
    public void setCheckDispose(CheckListeners.GroupCheckListener checkDispose) {
        this.checkDispose = checkDispose;

    }

    /**
     * Only flips the flag; callers must refresh the list so that rebinding passes the new mode to
     * the nested adapters.
     */
    public void toggleUpdate() {
        isUpdateType = !isUpdateType;
    }

    public boolean isUpdateType() {
        return isUpdateType;
    }

    public void setOnCartHandle(CartHandleListener<CartGoodsBean> onCartHandle) {
        this.onCartHandle = onCartHandle;
    }

}

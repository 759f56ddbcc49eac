/*
 * Lists the current user's orders filtered by one status type, fetching 8 per page from the server
 * and keeping the list in step with order and payment events. loadData registers with EventBus,
 * reads the user from App and fetches page 1. refresh and loadMore reuse loadOrders, which
 * replaces or appends to the shared data list according to the inherited isRefresh and isLoadMore
 * flags. The adapter wraps that same list, and the two @Subscribe methods edit it on the main
 * thread when an event matches this fragment's type. Registration lasts until onDestroy.
 */
package com.jc56.mall.core.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.adapter.OrderListAdapter;
import com.jc56.mall.base.DataListFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.UserBean;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgOrderBean;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgPayBean;
import com.jc56.mall.bean.order.OrderBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.core.App;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 不同类型的订单列表，根据订单事件和支付事件更新列表
 */

public class OrderFragment extends DataListFragment {

    /**
     * Sent with each request; fixes the page at 8 orders.
     */
    private int                pageSize = 8;
    /**
     * Shared by reference with OrderListAdapter; every change happens in place.
     */
    private List<OrderBean>    data     = new ArrayList<>();
    private OrderListAdapter   adapter;
    /**
     * Fetched in loadData and dereferenced in loadOrders, so loadData must run before refresh or
     * loadMore.
     */
    private UserBean           user;
    /**
     * Used both as the status filter sent to the server and as the key matched against event order
     * types; the values 1, 2 and 6 also select special payment handling.
     */
    private int                type;

    public static OrderFragment newInstance(int type) {
        OrderFragment allOrdersFragment = new OrderFragment();
        allOrdersFragment.type = type;
        return allOrdersFragment;
    }

    @Override
    public void loadData() {
        //判断是否被注册了
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        user = ((App) activity.getApplication()).getUser();
        pageIndex = 1;
        // Marks this load as a replace, so loadOrders clears data instead of appending.
        isRefresh = true;
        loadOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁时，清除已经注册了的
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadOrders() {
        JSONObject entity = new JSONObject();
        entity.put("userId", user.getUserId());
        entity.put("status", type);
        entity.put("pageIndex", pageIndex);
        entity.put("pageSize", pageSize);

        NetWorkUtil.post(ApiUrls.queryOrderManageUrl, RequestSigner.sign(entity), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    // A refresh replaces the whole list with the new page.
                    if (isRefresh) {
                        data.clear();
                        data.addAll(result.getResultInfos(OrderBean.class));
                        showContent();
                    } else {
                        // Appends only when the load-more flag is set; if neither flag is set, the
                        // result is dropped.
                        if (isLoadMore) {
                            data.addAll(result.getResultInfos(OrderBean.class));
                            adapter.notifyDataSetChanged();
                        }
                    }
                    finishLoading();
                } else {
                    if (getUserVisibleHint()) {
                        ToastUtils.showToast(activity, result.getReason());
                    }
                    // Shows the empty view after a refresh, on an empty list or on page 1; a
                    // failed later page with rows already loaded keeps them.
                    if (isRefresh || data.isEmpty() || pageIndex == 1) {
                        showEmpty();
                    }
                    finishLoading();
                    // Undoes the increment from loadMore. A refresh stays at page 1.
                    if (!isRefresh) {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onError(RequestError ex) {
                finishLoading();
                // The error view appears only when nothing is loaded; existing rows stay visible
                // after a failed load more.
                if (data.isEmpty()) {
                    showError();
                }
                // Mirrors the failure branch: only a load more undoes its page increment.
                if (!isRefresh) {
                    pageIndex--;
                }
                if (getUserVisibleHint()) {
                    ToastUtils.showToast(activity, ex.getErrorMsg());
                }
            }
        });
    }

    @Override
    public void refresh() {
        pageIndex = 1;
        isRefresh = true;
        loadOrders();
    }

    @Override
    public void loadMore() {
        // Advances before the request; both failure paths step back so a retry asks for the same
        // page.
        pageIndex++;
        isRefresh = false;
        isLoadMore = true;
        loadOrders();
    }

    /**
     * 实现该方法，设置需要覆盖的头布局
     */
    @Override
    public Integer[] getHeaderLayoutIds() {
        // The order list has no header rows.
        return new Integer[0];
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new OrderListAdapter(data, activity);
        // Hands the adapter the user and the list type this fragment was created with.
        adapter.setUserBean(app.getUser());
        adapter.setOrderListType(type);
        return adapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    //接收订单更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(EventBusMsgOrderBean eventBusMsg) {
        // Only events for this fragment's type apply; events meant for other order tabs are
        // ignored.
        if (eventBusMsg.getOrderType() == type) {
            OrderBean message = eventBusMsg.getMessage();
            //获取到null时清空adapter
            if (message == null) {
                adapter.clear();
                //显示空布局
                showEmpty();
            } else {
                //类型6时修改对应item的订单状态
                if (type == 6) {
                    // Type 6 updates in place: it finds the first order with the same code, copies
                    // its status and rebinds that row, so a match at index 3 calls
                    // notifyItemRangeChanged(3, 1). With no match, nothing changes.
                    for (int i = 0; i < data.size(); i++) {
                        OrderBean messageData = data.get(i);
                        if (messageData.getCode().equals(message.getCode())) {
                            messageData.setStatus(message.getStatus());
                            adapter.notifyItemRangeChanged(i, 1);
                            return;
                        }
                    }
                } else {
                    //其他订单类型就在顶部添加一项
                    adapter.addItemToHead(message);
                }
            }
        }
    }

    //接收支付结果事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pay(EventBusMsgPayBean eventBusMsgPayBean) {
        // Failed payment results are ignored.
        if (eventBusMsgPayBean.isPayResult()) {
            //获取订单号
            String orderCode = eventBusMsgPayBean.getOrderCode();
            //根据订单类型，执行操作
            switch (type) {
                //1：删除当前订单
                case 1:
                    //先获取当前订单的position
                    int position = -1;
                    // Case 1 removes the first order whose code matches; position stays -1 when
                    // there is none, which skips the removal.
                    for (int i = 0; i < data.size(); i++) {
                        OrderBean orderBean = data.get(i);
                        if (orderBean.getCode().equals(orderCode)) {
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        //删除数据
                        adapter.removeToIndex(position);
                    }
                    break;
                //2:刷新当前数据
                case 2:
                    // Case 2 reloads from page 1 instead of editing the list locally.
                    refresh();
                    break;
                // Case 6 sets the matching order's status to "2" locally and rebinds that one row;
                // any other type ignores payment events.
                case 6:
                    //更新列表中对应订单的状态
                    for (int i = 0; i < data.size(); i++) {
                        OrderBean orderBean = data.get(i);
                        if (orderBean.getCode().equals(orderCode)) {
                            orderBean.setStatus("2");
                            adapter.notifyItemRangeChanged(i, 1);
                            break;
                        }
                    }
                    break;
            }
        }
    }
}

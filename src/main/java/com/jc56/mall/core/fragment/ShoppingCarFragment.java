/*
 * Shows the user's cart as shops with their goods in a pull-to-refresh list, keeps check flags on
 * the shop and goods beans, and lets the user either check out or delete the checked goods.
 * loadData creates the loading dialog and reads the user, then requestCartList fetches the cart,
 * refills mList in place, notifies the adapter and recomputes the price summary and the all-check
 * box. The menu button flips the adapter between buy mode and edit mode, and the checkout button's
 * label decides whether a tap opens ConfirmOrderActivity or posts the checked cart ids for
 * removal. Check callbacks from the adapter and from the all-check box pass through a string lock,
 * so a handler reached while another one is running returns at once. Cart-count changes are
 * written to the user bean and passed to the optional listener.
 */
package com.jc56.mall.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.callback.CartHandleListener;
import com.jc56.mall.callback.CheckListeners;
import com.jc56.mall.callback.PageSelectListener;
import com.jc56.mall.adapter.ShoppingCarAdapter;
import com.jc56.mall.base.ParentFragment;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.UserBean;
import com.jc56.mall.bean.buy.SubmitOrderBean;
import com.jc56.mall.bean.buy.SubmitOrderGoodsBean;
import com.jc56.mall.bean.shopCart.CartGoodsBean;
import com.jc56.mall.bean.shopCart.ShopCartBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.core.activity.ConfirmOrderActivity;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.jc56.mall.view.LoadingDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCarFragment extends ParentFragment
        implements CheckListeners.GroupCheckListener, CheckListeners.ChildCheckListener {


    /**
     * Type 0 hides the back button in initViews and any other value shows it; without this factory
     * the field keeps its default of 1.
     */
    public static ShoppingCarFragment newInstance(int type) {
        ShoppingCarFragment fragment = new ShoppingCarFragment();
        fragment.type = type;
        return fragment;
    }

    private int type = 1;
    private TextView menuButton;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
    /**
     * Read from the application in loadData and refresh; its user id goes into every request, and
     * its cart count is overwritten whenever the count changes.
     */
    private UserBean userBean;

    /**
     * Shops of the current cart, each with its goods list; the list object is never replaced, only
     * cleared and refilled after each successful fetch.
     */
    private List<ShopCartBean> mList = new ArrayList<>();

    private ShoppingCarAdapter adapter;

    private TextView checkOutButton;

    /**
     * Recomputed from zero by calculateSelected; the count sums goods quantities rather than goods
     * lines.
     */
    private int selectCount = 0;
    private float selectTotal = 0.0f;
    private TextView selectNumberText;
    private TextView selectPriceText;

    private CheckBox allCheckBox;
    private PageSelectListener cartNumberListener;
    /**
     * Mirrors onHiddenChanged so the check callbacks skip adapter redraws while the fragment is
     * hidden.
     */
    private boolean hidden;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_home_shopping;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void loadData() {
        // Click handlers and refresh call into this dialog, so they must not run before loadData;
        // refresh relies on it being null until then.
        loadingDialog = new LoadingDialog(mContext);
        userBean = mApplication.getUser();
        requestCartList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void findViews() {
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.shop_car_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.shop_car_data_list);
        checkOutButton = (TextView) findViewById(R.id.fragment_shopping_cart_check_out_money);
        allCheckBox = (CheckBox) findViewById(R.id.shopcar_all_check);
        menuButton = (TextView) findViewById(R.id.ane_menu);

        selectNumberText = (TextView) findViewById(R.id.fragment_shopping_cart_select_number);
        selectPriceText = (TextView) findViewById(R.id.fragment_shopping_cart_select_price);

    }

    @Override
    public void initViews() {
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeResources(R.color.Blue,R.color.Orange,R.color.Yellow,R.color.Green);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setHeaderHeight(140);//可选
        refreshLayout.setMaxHeadHeight(240);//可选
        refreshLayout.setFloatRefresh(true);
        // The cart request carries no page index, so only pull-to-refresh is used.
        refreshLayout.setEnableLoadmore(false);
        adapter = new ShoppingCarAdapter(mList, mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Shows zero count and zero price before any data arrives; this needs the summary views
        // from findViews.
        refreshSummary();
        setTitleText(R.string.title_cart);
        showMenu();
        setMenuText(R.string.menu_cart);
        setMenuIconVisible(false);
        if (type == 0) {
            setBackVisible(false);
        } else {
            setBackVisible(true);
        }
    }


    @Override
    public void setListeners() {
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while a request shows the dialog or when the cart is empty.
                if (loadingDialog.isShowing() || mList.isEmpty()) {
                    return;
                }
                // Entering edit mode only redraws and relabels; leaving it reloads the whole cart
                // from the server.
                adapter.toggleUpdate();
                if (adapter.isUpdateType()) {
                    adapter.notifyDataSetChanged();
                    checkOutButton.setText("删除所选");
                    setMenuText(R.string.menu_pay);
                } else {
                    requestCartList();
                    checkOutButton.setText("结算");
                    setMenuText(R.string.menu_cart);
                }
            }
        });
        checkOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog.isShowing()) {
                    return;
                }
                // The action is chosen by the button's label, not by the adapter's mode, so this
                // string must stay identical to the one set by the menu handler.
                if (!checkOutButton.getText().toString().equals("删除所选")) {
                    // One SubmitOrderBean per shop that has checked goods; for example, checked
                    // goods at 12.5 × 2 and 3.0 × 1 give a priceTotal of 28.0 and a fareTotal of
                    // 0.
                    List<SubmitOrderBean> beans = new ArrayList<>();
                    for (ShopCartBean shopCartBean : mList) {
                        SubmitOrderBean orderBean = new SubmitOrderBean();
                        orderBean.setStoreName(shopCartBean.getCompany());
                        orderBean.setStoreId(shopCartBean.getShopId() + "");
                        List<SubmitOrderGoodsBean> bs = new ArrayList<>();

                        List<CartGoodsBean> cartGoodsBeans = shopCartBean.getSkulist();
                        float fareToatl = 0f;
                        float priceTotal = 0f;
                        for (CartGoodsBean cartGoodsBean : cartGoodsBeans) {
                            if (cartGoodsBean.isCheck()) {
                                SubmitOrderGoodsBean goodsBean = new SubmitOrderGoodsBean();
                                goodsBean.setCartId(cartGoodsBean.getCartId());
                                goodsBean.setSkuName(cartGoodsBean.getCommskuName());
                                // Fare is always 0 here, so every fareTotal built below is 0 as
                                // well.
                                goodsBean.setFare(0f);
                                goodsBean.setNumber(cartGoodsBean.getNumber());
                                goodsBean.setPrice(cartGoodsBean.getSaleprice());
                                goodsBean.setInfo(cartGoodsBean.getProperties());
                                goodsBean.setSkuPicUrl(cartGoodsBean.getPicurl());
                                bs.add(goodsBean);
                                priceTotal += goodsBean.getPrice() * goodsBean.getNumber();
                                fareToatl += goodsBean.getFare();

                                // The check runs after the goods line is added, but any checked
                                // quantity above stock stops the whole checkout, and nothing is
                                // started.
                                if (goodsBean.getNumber() > cartGoodsBean.getStock()) {
                                    ToastUtils.showToast(mContext, "存在选择数量大于库存的商品！");
                                    return;
                                }
                            }
                        }
                        // Shops with no checked goods are left out of the order.
                        if (!bs.isEmpty()) {
                            orderBean.setData(bs);
                            orderBean.setFareTotal(fareToatl);
                            orderBean.setPriceTotal(priceTotal);
                            beans.add(orderBean);
                        }
                    }

                    if (beans.isEmpty()) {
                        ToastUtils.showToast(mContext, "请选择要购买的商品");
                        return;
                    }
                    Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                    intent.putExtra("type", "type_shop_cart");
                    // beans is created as an ArrayList, so the cast holds; the list is passed
                    // under the key data_shop_cart, together with type_shop_cart.
                    intent.putParcelableArrayListExtra("data_shop_cart", (ArrayList<? extends Parcelable>) beans);
                    startActivity(intent);
                } else {
                    // Edit mode collects the cart id, as a string, of every checked goods line
                    // across all shops.
                    List<String> cartIds = new ArrayList<>();
                    for (ShopCartBean bean : mList) {
                        for (CartGoodsBean cartGoodsBean : bean.getSkulist()) {
                            if (cartGoodsBean.isCheck()) {
                                cartIds.add(cartGoodsBean.getCartId() + "");
                            }
                        }
                    }

                    if (cartIds.isEmpty()) {
                        ToastUtils.showToast(mContext, "请选择要删除的商品");
                        return;
                    }
                    deleteCarts(cartIds);
                }
            }


        });

        // The fragment receives the adapter's shop-level and goods-level check callbacks.
        adapter.setCheckDispose(this);
        adapter.setCheckDispose2(this);
        adapter.setOnCartHandle(new CartHandleListener<CartGoodsBean>() {
            @Override
            public void onUpdate(int index, CartGoodsBean data, int skuId, int number) {
                // The new quantity is sent to the server, and the local bean changes only after
                // the server reports success.
                updateCartNumber(data.getCartId(), skuId, number);
            }

            @Override
            public void onDelete(int index, CartGoodsBean data) {
                // A single-row delete reuses the batch delete with a one-element list.
                List<String> ids = new ArrayList<>();
                ids.add(data.getCartId() + "");
                deleteCarts(ids);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                requestCartList();
            }
        });
        allCheckBox.setOnCheckedChangeListener(allCheckListener);
    }


    //请求购物车列表
    private void requestCartList() {
        JSONObject params = new JSONObject();
        params.put("userId", userBean.getUserId());
        // Posts the signed user id; onStart shows the dialog unless a refresh is in progress, and
        // onFinish dismisses it and stops the refresh header.
        NetWorkUtil.post(ApiUrls.shoppingCartInfoUrl, RequestSigner.sign(params), TAG, new JsonResultCallback(loadingDialog) {
            @Override
            public void onStart() {
                if (!isRefreshing()) {
                    mDialog.show();
                }
            }

            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    showContent();
                    // The server's data replaces the list completely, so the summary and the
                    // all-check box are then rebuilt from the check flags it carries.
                    mList.clear();
                    mList.addAll(result.getResultInfos(ShopCartBean.class));
                    adapter.notifyDataSetChanged();
                    refreshSummary();
                    updateAllCheckState();
                    // The cart count is the sum of quantities, e.g. goods with quantities 2 and 3
                    // give 5; the user bean is updated here only when a listener is set.
                    if (null != cartNumberListener) {
                        int cartNum = 0;
                        for (ShopCartBean bean : mList) {
                            for (CartGoodsBean cartGoodsBean : bean.getSkulist()) {
                                cartNum += cartGoodsBean.getNumber();
                            }
                        }
                        userBean.setShopCartNum(cartNum);
                        cartNumberListener.onPageSelected(cartNum);
                    }
                } else {
                    // Any failed result zeroes the cart count and shows the empty view; result
                    // code "1000" suppresses the toast.
                    updateCartNum(0);
                    showEmpty();
                    if (!result.getResultCode().equals("1000")) {
                        ToastUtils.showToast(mContext, result.getReason());
                    }
                }
            }

            @Override
            public void onError(RequestError error) {
                // A network error also zeroes the cart count.
                updateCartNum(0);
                showError();
                ToastUtils.showToast(mContext, error.getErrorMessage());
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * Ignored before loadData has run, while a request is showing the dialog, or without an
     * application; it re-reads the user before fetching.
     */
    public void refresh() {
        if (null != loadingDialog && !loadingDialog.isShowing() && null != mApplication) {
            userBean = mApplication.getUser();
            requestCartList();
        }
    }


    //删除购物车商品
    private void deleteCarts(List<String> ids) {
        // Each id is followed by a semicolon, e.g. ["7", "9"] becomes "7;9;".
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            str.append(ids.get(i)).append(";");
        }
        JSONObject params = new JSONObject();
        params.put("cartIds", str.toString());
        params.put("userId", userBean.getUserId());
        NetWorkUtil.post(ApiUrls.removeShoppingCartUrl, RequestSigner.sign(params), TAG, new JsonResultCallback(loadingDialog) {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    // When the result info is "0", the empty view is shown without fetching again;
                    // otherwise the cart is reloaded.
                    if (result.getResultInfo().equals("0")) {
                        updateCartNum(0);
                        showEmpty();
                    } else {
                        requestCartList();
                    }
                } else {
                    ToastUtils.showToast(mContext, result.getReason());
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMessage());
            }
        });
    }


    //修改购物车商品数量
    private void updateCartNumber(final int cartId, int skuId, final int number) {
        JSONObject params = new JSONObject();
        params.put("cartId", cartId);
        params.put("commskuId", skuId);
        params.put("number", number);
        params.put("userId", userBean.getUserId());
        NetWorkUtil.post(ApiUrls.alterShoppingCartUrl, RequestSigner.sign(params), TAG, new JsonResultCallback(loadingDialog) {
            @Override
            public void onSucceed(ResultMsgBean result) {
                if (result.isResult()) {
                    // The break leaves only the inner loop, so the remaining shops are still
                    // scanned.
                    for (ShopCartBean bean : mList) {
                        for (CartGoodsBean cartGoodsBean : bean.getSkulist()) {
                            if (cartGoodsBean.getCartId() == cartId) {
                                cartGoodsBean.setNumber(number);
                                break;
                            }
                        }
                    }
                    refreshSummary();
                    // The server's result info is parsed as the new total cart count.
                    int cartNum = Integer.parseInt(result.getResultInfo());
                    updateCartNum(cartNum);
                } else {
                    ToastUtils.showToast(mContext, result.getReason());
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMessage());
            }
        });
    }


    //全选或者全不选
    private String lockTag = "none";
    private CompoundButton.OnCheckedChangeListener allCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // For example, when updateAllCheckState calls setChecked inside a shop or goods
            // handler, this listener fires, finds the lock held and does nothing.
            if (!tryLock("all")) {
                return;
            }
            if (mList == null) {
                return;
            }
            // Every shop and every goods line takes the box's new state.
            for (ShopCartBean bean : mList) {
                bean.setCheck(b);
                for (CartGoodsBean cartGoodsBean : bean.getSkulist()) {
                    cartGoodsBean.setCheck(b);
                }
            }
            refreshSummary();
            adapter.notifyDataSetChanged();
            resetLock();
        }
    };


    @Override
    public void onGroupChecked(int groupPosition, boolean isChecked) {
        if (!tryLock("shop")) {
            return;
        }
        // groupPosition indexes mList directly, and childPosition below indexes that shop's goods
        // list.
        ShopCartBean bean = mList.get(groupPosition);
        bean.setCheck(isChecked);
        for (CartGoodsBean cartGoodsBean : bean.getSkulist()) {
            cartGoodsBean.setCheck(isChecked);
        }
        refreshSummary();
        updateAllCheckState();
        // The full redraw is skipped while hidden or while the RecyclerView is computing its layout.
        if (!hidden && !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
        resetLock();
    }

    @Override
    public void onChildCheckChanged(int groupPosition, int childPosition, boolean isChecked) {
        if (!tryLock("goods")) {
            return;
        }
        ShopCartBean bean = mList.get(groupPosition);
        CartGoodsBean cartGoodsBean = bean.getSkulist().get(childPosition);
        cartGoodsBean.setCheck(isChecked);
        refreshSummary();
        // The shop flag must be recomputed before the all-check state, because that state is
        // derived from the shop flags.
        syncShopCheck(bean);
        updateAllCheckState();
        if (!hidden && !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
        resetLock();
    }

    /**
     * The box is checked only when every shop is checked; an empty cart gives 0 == 0, so it is
     * checked too.
     */
    private void updateAllCheckState() {
        int count = 0;
        for (ShopCartBean bean : mList) {
            if (bean.isCheck()) {
                count++;
            }
        }
        if (count == mList.size()) {
            allCheckBox.setChecked(true);
        } else {
            allCheckBox.setChecked(false);
        }
    }

    /**
     * Keeps the user's cart count and shows it through the listener, when one is set.
     */
    private void updateCartNum(int cartNum) {
        userBean.setShopCartNum(cartNum);
        if (null != cartNumberListener) {
            cartNumberListener.onPageSelected(cartNum);
        }
    }

    /**
     * A shop counts as checked exactly when all its goods are checked, and an empty goods list
     * counts as checked; the new flag is stored and returned.
     */
    private boolean syncShopCheck(ShopCartBean bean) {
        int count2 = 0;
        for (CartGoodsBean cartGoodsBean : bean.getSkulist()) {
            if (cartGoodsBean.isCheck()) {
                count2++;
            }
        }
        boolean shopSelect = false;
        if (count2 == bean.getSkulist().size()) {
            shopSelect = true;
        }
        bean.setCheck(shopSelect);
        return shopSelect;
    }

    /**
     * Frees the lock; it always returns true.
     */
    private boolean resetLock() {
        lockTag = "none";
        return true;
    }

    /**
     * Succeeds only when the lock is free, so a second request with the same tag fails as well; a
     * failed call leaves the current tag unchanged.
     */
    private boolean tryLock(String lockTag) {
        if (!"none".equals(this.lockTag)) {
            return false;
        }
        this.lockTag = lockTag;
        return true;
    }


    /**
     * Recomputes the totals first, then writes them through the count and price format strings.
     */
    private void refreshSummary() {
        //遍历购物车
        calculateSelected();
        selectNumberText.setText(String.format(getString(R.string.layout_shopping_number), selectCount));
        selectPriceText.setText(String.format(getString(R.string.layout_price), selectTotal));
    }

    /**
     * For example, checked goods with quantity 2 at 9.9 and quantity 1 at 5 give a count of 3 and
     * a total of 24.8; unchecked goods are ignored.
     */
    private void calculateSelected() {
        selectCount = 0;
        selectTotal = 0.0f;

        for (ShopCartBean shopCartBean : mList) {
            for (CartGoodsBean cartGoodsBean : shopCartBean.getSkulist()) {
                if (cartGoodsBean.isCheck()) {
                    selectCount += cartGoodsBean.getNumber();
                    selectTotal += cartGoodsBean.getNumber() * cartGoodsBean.getSaleprice();
                }
            }
        }
    }




    /**
     * 设置商品数量改变的事件监听
     *
     * @param cartNumberListener
     */
    public void setCartNumberListener(PageSelectListener cartNumberListener) {
        // The listener receives the new cart count through onPageSelected.
        this.cartNumberListener = cartNumberListener;
    }
}

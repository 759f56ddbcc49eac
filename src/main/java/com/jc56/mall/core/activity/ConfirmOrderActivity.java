/*
 * Confirms an order before payment, either a single item from a goods-detail page or several
 * stores' items from the cart. initData turns the intent extras into one SubmitOrderBean per
 * store, and the adapter renders the same list. On each resume the user's default address is
 * loaded unless one was just picked. Every address shown triggers a fare request, which fills in
 * each store's fare and recomputes the total. Submitting posts the order and opens
 * ChoicePayActivity with the returned trade number. initToolbar must create the adapter before
 * initData calls notifyDataSetChanged on it.
 */
package com.jc56.mall.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.adapter.ConfirmOrderAdapter;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.address.AddressBean;
import com.jc56.mall.bean.buy.SubmitOrderBean;
import com.jc56.mall.bean.buy.SubmitOrderGoodsBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.ActivityStack;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends ParentActivity {

  private LinearLayout addressLayout;
  private TextView receiverNameView, receiverPhoneView, addressDetailView;
  private TextView totalPriceView;

  private RecyclerView recyclerView;
  private TextView submitButton;

  /**
   * Either "type_goods_detail" or "type_shop_cart"; initData throws for anything else, and
   * requestFare and submitOrder branch on it.
   */
  private String type;
  /**
   * One entry per store; the adapter holds this same list, so it is changed in place and then
   * notified.
   */
  private List<SubmitOrderBean> mData = new ArrayList<>();
  private ConfirmOrderAdapter orderAdapter;
  /**
   * Null means no address is chosen; submitOrder refuses to proceed until one is set.
   */
  private AddressBean addressBean;
  /**
   * Set to 1 by onActivityResult after an address pick and reset in onResume. The result callback
   * runs before onResume, so exactly one default-address reload is skipped.
   */
  private int addressReturned = 0;
  /**
   * Sum of goods and fare over all stores, rebuilt after each successful fare response;
   * submitOrder refuses a zero total.
   */
  private float totalPrice = 0f;

  private SpotsDialog loadDialog;

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_confirm_order;
  }

  @Override
  public void initData() {
    loadDialog = new SpotsDialog(mContext, "请稍后...");
    Intent intent = getIntent();
    type = intent.getStringExtra("type");
    // The activity cannot build its list without a type, so a missing type extra aborts start-up.
    if (TextUtils.isEmpty(type))
      throw new IllegalArgumentException("数据为空");
    if ("type_goods_detail".equals(type)) {
      SubmitOrderGoodsBean goodsBean = intent.getParcelableExtra("data_goods_detail");
      SubmitOrderBean orderBean = new SubmitOrderBean();
      orderBean.setStoreName(intent.getStringExtra("storeName"));
      orderBean.setStoreId(intent.getStringExtra("storeId"));
      List<SubmitOrderGoodsBean> datas = new ArrayList<>();
      datas.add(goodsBean);
      orderBean.setData(datas);
      // The fare starts at the item's own fare until requestFare replaces it with the server's
      // value.
      orderBean.setFareTotal(goodsBean.getFare());
      float priceTotal = goodsBean.getPrice();
      // The line total is unit price times quantity; for example, 12.5 × 3 gives a priceTotal of
      // 37.5.
      orderBean.setPriceTotal(priceTotal * goodsBean.getNumber());
      mData.add(orderBean);
    } else if ("type_shop_cart".equals(type)) {
      ArrayList<SubmitOrderBean> list = intent.getParcelableArrayListExtra("data_shop_cart");
      mData.addAll(list);
    } else {
      throw new IllegalArgumentException("数据为空");
    }
    // Depends on orderAdapter from initToolbar; if it has not been created yet, this call throws.
    orderAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // skip reloading the default address right after one was picked
    if (addressReturned == 1) {
      addressReturned = 0;
    } else {
      requestAddress();
    }
  }

  @Override
  public void initView() {
    recyclerView = (RecyclerView) findViewById(R.id.activity_confirm_order_recycler);
    submitButton = (TextView) findViewById(R.id.activity_confirm_order_to_pay);
    addressLayout = (LinearLayout) findViewById(R.id.activity_confirm_order_address);
    receiverNameView = (TextView) findViewById(R.id.activity_confirm_order_address_name);
    receiverPhoneView = (TextView) findViewById(R.id.activity_confirm_order_address_phone);
    addressDetailView = (TextView) findViewById(R.id.activity_confirm_order_address_detail);
    totalPriceView = (TextView) findViewById(R.id.activity_confirm_order_total);
    findViewById(R.id.ane_title).setFocusableInTouchMode(true);
  }

  @Override
  public void initToolbar() {
    initBackButton();
    setTitleText(R.string.title_confirm_order);
    orderAdapter = new ConfirmOrderAdapter(mData, mContext);
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recyclerView.setAdapter(orderAdapter);
  }

  @Override
  public void initListener() {
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitOrder();
      }
    });

    addressLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(mContext, AddressHomeActivity.class);
        intent.putExtra(AddressHomeActivity.TYPE, AddressHomeActivity.TYPE_CHOICE);
        startActivityForResult(intent, AddressHomeActivity.CODE_CHOICE_ADDRESS);
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == AddressHomeActivity.CODE_CHOICE_ADDRESS) {
      addressReturned = 1;
      // Reads the picked address from the returned extras; showAddress then reprices the fare for
      // it.
      Bundle bundle = data.getExtras();
      addressBean = bundle.getParcelable(AddressHomeActivity.EXTRA_ADDRESS);
      showAddress();
    } else {
      addressReturned = 0;
    }
  }

  private void requestAddress() {
    JSONObject jsonBuilder = new JSONObject();
    jsonBuilder.put("userId", mApp.getUser().getUserId());
    NetWorkUtil.post(ApiUrls.searchDefaultAddressUrl, RequestSigner.sign(jsonBuilder), TAG,
        new JsonResultCallback(loadDialog) {
          @Override
          public void onSucceed(ResultMsgBean successMsg) {
            if (successMsg.isResult()) {
              // The default address only fills an empty slot, so an address the user picked is
              // never overwritten. The fare request that follows closes the dialog.
              if (addressBean == null) {
                addressBean = successMsg.getResultInfo(AddressBean.class);
                showAddress();
              } else {
                // No fare request follows when an address is already set, so the dialog is closed
                // here.
                loadDialog.dismiss();
              }
            } else {
              loadDialog.dismiss();
              clearAddress();
              ToastUtils.showToast(mContext, successMsg.getReason());
            }
          }

          @Override
          public void onError(RequestError requestError) {
            // A failed lookup clears the address, so submitOrder blocks until the user picks one.
            clearAddress();
            loadDialog.dismiss();
            ToastUtils.showToast(mContext, requestError.getErrorMsg());
          }

          @Override
          public void onFinish() {
          }
        });
  }

  /**
   * Each address shown also triggers requestFare, so every address change reprices the order.
   */
  private void showAddress() {
    receiverNameView.setText(addressBean.getReciverName());
    receiverPhoneView.setText(addressBean.getHandphone());
    // The address parts are joined with no separator between them.
    addressDetailView.setText(addressBean.getProvince()
        + addressBean.getCity()
        + addressBean.getDistrict()
        + addressBean.getPlace());
    requestFare();
  }

  private void requestFare() {
    String url = "";
    JSONObject jsonMap = new JSONObject();
    if ("type_goods_detail".equals(type)) {
      url = ApiUrls.getPostByOneUrl;
      // Goods-detail mode always has one store holding one item, so index 0 is used twice.
      SubmitOrderGoodsBean bean = (SubmitOrderGoodsBean) mData.get(0).getData().get(0);
      jsonMap.put("number", bean.getNumber());
      jsonMap.put("skuId", bean.getSkuId());
      jsonMap.put("shopId", bean.getShopId());
      jsonMap.put("addressId", addressBean.getAddressId());
    } else if ("type_shop_cart".equals(type)) {
      url = ApiUrls.getPostByCartUrl;
      jsonMap.put("addressId", addressBean.getAddressId());
      jsonMap.put("userId", mApp.getUser().getUserId());
      // Cart ids are joined with a trailing semicolon; for example, ids 4 and 7 give "4;7;".
      String idsStr = "";
      for (SubmitOrderBean bean : mData) {
        for (SubmitOrderGoodsBean goodsBean : bean.getData()) {
          idsStr += goodsBean.getCartId() + ";";
        }
      }
      jsonMap.put("shopingCartIds", idsStr);
    }

    NetWorkUtil.post(url, RequestSigner.sign(jsonMap), "TAG",
        new JsonResultCallback(loadDialog) {
          @Override
          public void onSucceed(ResultMsgBean successMsg) {
            if (!successMsg.isResult()) {
              ToastUtils.showToast(mContext, successMsg.getReason());
              // On refusal the previous fares and total are kept unchanged.
              return;
            }
            JSONObject result = JSON.parseObject(successMsg.getResultInfo());
            if ("type_goods_detail".equals(type)) {
              mData.get(0).setFareTotal(result.getFloatValue("postMoney"));
              mData.get(0).setFareRemarks(result.getString("postInfo"));
              orderAdapter.notifyItemChanged(0);
            } else if ("type_shop_cart".equals(type)) {
              // fares are keyed by store id
              for (int k = 0; k < mData.size(); k++) {
                SubmitOrderBean bean = mData.get(k);
                // Each store's entry is itself a JSON string, parsed separately; fastjson's
                // getFloatValue returns 0 for a missing postMoney.
                JSONObject jsonObject = JSON.parseObject(result.getString(bean.getStoreId()));
                bean.setFareTotal(jsonObject.getFloatValue("postMoney"));
                bean.setFareRemarks(jsonObject.getString("postInfo"));
              }
              orderAdapter.notifyDataSetChanged();
            }

            // Reset before summing so repeated fare responses do not add up; for example, stores
            // with 30 + 5 and 20 + 0 give 55.
            totalPrice = 0f;
            for (SubmitOrderBean bean : mData) {
              totalPrice += bean.getPriceTotal() + bean.getFareTotal();
            }
            totalPriceView.setText(String.format(getString(R.string.layout_total_price), totalPrice));
          }

          @Override
          public void onError(RequestError requestError) {
            ToastUtils.showToast(mContext, requestError.getErrorMsg());
          }
        });
  }

  /**
   * Clears both the field and the visible address text, so the screen and submitOrder agree that
   * no address is set.
   */
  private void clearAddress() {
    addressBean = null;
    receiverNameView.setText("");
    receiverPhoneView.setText("");
    addressDetailView.setText("");
  }

  private void submitOrder() {
    if (addressBean == null) {
      ToastUtils.showToast(mContext, "请选择地址");
      return;
    }
    // A zero total also covers the case where no fare response has arrived yet.
    if (totalPrice == 0) {
      ToastUtils.showToast(mContext, "请检查付款金额");
      return;
    }
    // The order request uses its own non-cancelable dialog rather than loadDialog.
    SpotsDialog dialog = new SpotsDialog(this, "正在下单...");
    dialog.setCancelable(false);
    JSONObject jsonMap = new JSONObject();
    jsonMap.put("addressId", Integer.valueOf(addressBean.getAddressId()));
    jsonMap.put("orderSource", "1");
    jsonMap.put("userId", mApp.getUser().getUserId());
    if (type.equals("type_shop_cart")) {
      String carIds = "";
      for (SubmitOrderBean bean : mData) {
        for (int i = 0; i < bean.getData().size(); i++) {
          carIds = carIds + bean.getData().get(i).getCartId() + ";";
        }
      }
      jsonMap.put("shopingCartIds", carIds);
    } else if (type.equals("type_goods_detail")) {
      // Goods-detail orders send the single item's skuId and quantity instead of cart ids.
      jsonMap.put("skuId", mData.get(0).getData().get(0).getSkuId());
      jsonMap.put("number", mData.get(0).getData().get(0).getNumber());
    }

    NetWorkUtil.post(ApiUrls.buyGoodsUrl, RequestSigner.sign(jsonMap), TAG,
        new JsonResultCallback(dialog) {
          @Override
          public void onSucceed(ResultMsgBean successMsg) {
            if (successMsg.isResult()) {
              JSONObject jsonObject = JSON.parseObject(successMsg.getResultInfo());
              Intent intent = new Intent(mContext, ChoicePayActivity.class);
              intent.putExtra("out_trade_no", jsonObject.getString("out_trade_no"));
              startActivity(intent);
              finish();
              // The goods-detail page is also closed, so Back from the payment screen does not
              // return to it.
              ActivityStack.getInstance().finishActivity(GoodsDetailActivity.class);
            } else {
              ToastUtils.showToast(mContext, successMsg.getReason());
            }
          }

          @Override
          public void onError(RequestError requestError) {
            ToastUtils.showToast(mContext, requestError.getErrorMsg());
          }
        });
  }
}

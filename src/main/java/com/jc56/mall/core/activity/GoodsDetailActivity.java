/*
 * Shows one product, loaded by the "cid" extra: banner, name, price or price range, and one tag
 * row per property. Picking a value in each row forms a SKU key that looks up stock, unit price
 * and SKU id in the product's maps, and the stock caps the amount view, whose floor is the
 * product's minimum quantity. Keep, add to cart and buy use the current key and amount; buy passes
 * a SubmitOrderGoodsBean to ConfirmOrderActivity. The bar is made visible only after the product
 * has loaded.
 */
package com.jc56.mall.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.adapter.PopupTagAdapter;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.buy.GoodsBean;
import com.jc56.mall.bean.buy.GoodsTagBean;
import com.jc56.mall.bean.buy.SubmitOrderGoodsBean;
import com.jc56.mall.callback.SelectionChangeListener;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.utils.ImageUtils;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.jc56.mall.view.AmountView;
import com.stx.xhb.xbanner.XBanner;
import com.zengcanxiang.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品详情 of the "cid" extra: tags pick the SKU; add to cart, keep, buy now.
 */
public class GoodsDetailActivity extends ParentActivity {

    private TextView priceView, skuView;
    private AmountView amountView;
    private PopupTagAdapter tagAdapter;

    /**
     * Null until loadGoods succeeds; showGoods sets it before making the bar visible.
     */
    private GoodsBean goods;
    private List<GoodsTagBean> tags = new ArrayList<>();
    /**
     * One chosen value per property, in the order of goods.getProp(), so chosen[i] belongs to
     * tags.get(i).
     */
    private String[] chosen;
    /**
     * The chosen values joined with ";", e.g. {"Red", "XL"} gives "Red;XL"; this string is the key
     * into the stock, price and SKU id maps.
     */
    private String key;
    /**
     * Quantity to order, kept in step with the amount view by its listener and started at the
     * product's minimum.
     */
    private int amount;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView() {
        priceView = (TextView) findViewById(R.id.activity_goods_detail_price);
        skuView = (TextView) findViewById(R.id.activity_goods_detail_sku);
        amountView = (AmountView) findViewById(R.id.activity_goods_detail_amount);
    }

    @Override
    public void initToolbar() {
        initBackButton();
        setTitleText(R.string.title_goods_detail);
    }

    @Override
    public void initData() {
        // Until the product loads, the price shows the "default_price" extra, or 0 when it is
        // absent.
        priceView.setText(String.format(getString(R.string.layout_price), getIntent().getFloatExtra("default_price", 0)));
        tagAdapter = new PopupTagAdapter(tags, mContext);
        tagAdapter.setmOnTagSelectListener(new SelectionChangeListener() {
            @Override
            public void onSelectionChanged(List<Integer> selectPosition, int deletePosition) {
                // The code uses deletePosition as the tag row and the first entry of
                // selectPosition as the value picked in that row, e.g. row 1 with pick 2 sets
                // chosen[1] to the third value of the second property.
                chosen[deletePosition] = tags.get(deletePosition).getTagData().get(selectPosition.get(0));
                // Rebuilds the key so stock, price and the amount limit follow the new pick.
                chooseSku();
            }
        });
        RecyclerView tagRecycler = (RecyclerView) findViewById(R.id.activity_goods_detail_tags);
        tagRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        tagRecycler.setAdapter(tagAdapter);
        loadGoods();
    }

    @Override
    public void initListener() {
        amountView.setOnAmountChangeListener(new AmountView.AmountChangeListener() {
            @Override
            public void onAmountChange(View view, int value) {
                amount = value;
            }
        });
        findViewById(R.id.activity_goods_detail_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the product by its cid extra; the chosen SKU plays no part in this
                // request.
                send(ApiUrls.addFavoriteUrl, new JSONObject().fluentPut("userId", mApp.getUser().getUserId()).fluentPut("favoriteType", "1")
                        .fluentPut("cid", getIntent().getIntExtra("cid", 0)), "收藏成功");
            }
        });
        findViewById(R.id.activity_goods_detail_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the chosen SKU: getIntValue(key) reads its id from the skuId map, and
                // amount is sent as the number.
                send(ApiUrls.addShoppingCartUrl, new JSONObject().fluentPut("userId", mApp.getUser().getUserId())
                        .fluentPut("commskuId", goods.getSkuId().getIntValue(key)).fluentPut("number", amount), "已加入购物车");
            }
        });
        findViewById(R.id.activity_goods_detail_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    private void loadGoods() {
        // The cid extra falls back to 0 when absent.
        JSONObject params = new JSONObject().fluentPut("cid", getIntent().getIntExtra("cid", 0));
        NetWorkUtil.post(ApiUrls.searchCommskuDetailUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                if (bean.isResult()) {
                    showGoods(bean.getResultInfo(GoodsBean.class));
                } else {
                    // A server refusal goes through the same onError as a transport failure, so
                    // both show a toast and close the screen.
                    onError(new RequestError(bean.getReason()));
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
                // The screen closes on any load failure, since the SKU handlers need goods.
                finish();
            }
        });
    }

    private void showGoods(GoodsBean bean) {
        goods = bean;
        XBanner banner = (XBanner) findViewById(R.id.activity_goods_detail_banner);
        banner.setData(goods.getSkuPicurl(), null);
        banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, View view, int position) {
                // Each picture path from the server gets a fixed host prefix before loading into
                // its banner page.
                ImageUtils.loadImage(mContext, "http://mall.store.example:8888/" + goods.getSkuPicurl().get(position), (ImageView) view);
            }
        });
        banner.startAutoPlay();
        ((TextView) findViewById(R.id.activity_goods_detail_name)).setText(goods.getSkuName() + "\n" + goods.getShopName());
        // One price when min equals max, otherwise the range format, e.g. min 10.0 and max 25.0
        // show both numbers.
        priceView.setText(goods.getMinPrice() == goods.getMaxPrice()
                ? String.format(getString(R.string.layout_price), goods.getMinPrice())
                : String.format(getString(R.string.layout_goods_detail_price), goods.getMinPrice(), goods.getMaxPrice()));
        // Sized before the loop so that chosen[tags.size()] fills index 0, 1, 2 … as each tag is
        // added.
        chosen = new String[goods.getProp().size()];
        for (String prop : goods.getProp()) {
            // Each prop must look like "name:value1,value2", e.g. "Color:Red,Blue" gives tag name
            // Color and values [Red, Blue]; a prop without ":" throws on parts[1].
            String[] parts = prop.split(":");
            GoodsTagBean tag = new GoodsTagBean();
            tag.setTagName(parts[0]);
            tag.setTagData(Arrays.asList(parts[1].split(",")));
            // Preselects the first value of every property so a complete key exists before the
            // user picks anything.
            chosen[tags.size()] = tag.getTagData().get(0);
            // tags is appended to and never cleared, so showGoods runs once per screen; a second
            // run would add rows past the end of chosen.
            tags.add(tag);
        }
        tagAdapter.notifyDataSetChanged();
        // The product's minimum quantity is both the starting amount and the floor of the amount
        // view.
        amount = goods.getMinInteger();
        amountView.setMinimumQuantity(amount);
        amountView.setAmount(amount);
        // Builds the key and stock for the preselected values.
        chooseSku();
        findViewById(R.id.activity_goods_detail_bar).setVisibility(View.VISIBLE);
    }

    private void chooseSku() {
        key = TextUtils.join(";", chosen);
        // fastjson's getIntValue and getFloatValue return 0 for a missing key, so a combination
        // absent from the maps shows price 0, stock 0 and caps the amount at 0.
        int stock = goods.getSkuStock().getIntValue(key);
        skuView.setText(String.format(getString(R.string.layout_goods_detail_sku), goods.getPrice().getFloatValue(key), stock));
        amountView.setAddUpperLimit(stock);
    }

    private void send(String url, JSONObject params, final String done) {
        NetWorkUtil.post(url, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                // Shows the given success text when the server accepts, else the server's reason.
                ToastUtils.showToast(mContext, bean.isResult() ? done : bean.getReason());
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
            }
        });
    }

    /**
     * Builds the order line from the same key and amount the cart uses; only the first banner
     * picture goes along as the line image.
     */
    private void buy() {
        SubmitOrderGoodsBean bean = new SubmitOrderGoodsBean();
        bean.setSkuId(goods.getSkuId().getIntValue(key));
        bean.setShopId(goods.getShopId());
        bean.setSkuName(goods.getSkuName());
        bean.setSkuPicUrl(goods.getSkuPicurl().get(0));
        bean.setInfo(key);
        bean.setNumber(amount);
        bean.setPrice(goods.getPrice().getFloatValue(key));
        bean.setFare(goods.getFare());
        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
        intent.putExtra("type", "type_goods_detail");
        // The line travels as a Parcelable, so SubmitOrderGoodsBean must implement it or the cast
        // throws.
        intent.putExtra("data_goods_detail", (Parcelable) bean);
        intent.putExtra("storeName", goods.getShopName());
        intent.putExtra("storeId", goods.getShopId());
        startActivity(intent);
    }
}

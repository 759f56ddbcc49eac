/*
 * Loads one shop, chosen by the shopId extra, from showShopUrl. On success it puts the shop name
 * in the title view and adds a StoreDetailFragment built from the shop id and the parsed detail.
 * The layout shared with the password-reset screen supplies both that title view and the fragment
 * container.
 */
package com.jc56.mall.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jc56.mall.R;
import com.jc56.mall.base.ParentActivity;
import com.jc56.mall.bean.ResultMsgBean;
import com.jc56.mall.bean.buy.StoreDetailBean;
import com.jc56.mall.common.ApiUrls;
import com.jc56.mall.common.http.RequestError;
import com.jc56.mall.core.fragment.StoreDetailFragment;
import com.jc56.mall.utils.JsonResultCallback;
import com.jc56.mall.utils.RequestSigner;
import com.jc56.mall.utils.ToastUtils;
import com.zengcanxiang.network.NetWorkUtil;

/**
 * Store screen: the shop of the "shopId" extra (showShop) in StoreDetailFragment.
 */
public class StoreDetailActivity extends ParentActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Shared layout; its title view and main container are filled in initData.
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initToolbar() {
        initBackButton();
    }

    @Override
    public void initData() {
        // Final so the callback can hand it to the fragment along with the detail.
        final String shopId = getIntent().getStringExtra("shopId");
        JSONObject params = new JSONObject();
        params.put("shopId", shopId);
        NetWorkUtil.post(ApiUrls.showShopUrl, RequestSigner.sign(params), TAG, new JsonResultCallback() {
            @Override
            public void onSucceed(ResultMsgBean bean) {
                if (bean.isResult()) {
                    StoreDetailBean detail = bean.getResultInfo(StoreDetailBean.class);
                    ((TextView) findViewById(R.id.ane_title)).setText(detail.getShopName());
                    // The fragment is added only after a successful response; on failure the
                    // container stays empty and the reason is toasted.
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.activity_forget_pwd_main, StoreDetailFragment.newInstance(shopId, detail)).commit();
                } else {
                    ToastUtils.showToast(mContext, bean.getReason());
                }
            }

            @Override
            public void onError(RequestError error) {
                ToastUtils.showToast(mContext, error.getErrorMsg());
            }
        });
    }

    @Override
    public void initListener() {
    }
}

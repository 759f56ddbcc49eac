package com.jc56.mall.common.pay.model;

import android.content.Context;

/**
 * What a payment needs: the signed order string from the server and the screen that pays.
 */
public class PayInfo {

    private String orderInfo;
    private Context context;

    public String getOrderInfo() {
        return orderInfo;
    }

    public Context getContext() {
        return context;
    }

    public static class PayInfoBuilder {

        /**
         * Each builder fills one PayInfo, and build returns that same object. Later setter calls
         * on the builder still change a built PayInfo.
         */
        private final PayInfo payInfo = new PayInfo();

        public PayInfoBuilder setOrderInfo(String orderInfo) {
            payInfo.orderInfo = orderInfo;
            return this;
        }

        public PayInfoBuilder setContext(Context context) {
            payInfo.context = context;
            return this;
        }

        public PayInfo build() {
            return payInfo;
        }
    }
}

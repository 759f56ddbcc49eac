/*
 * Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt here). It pays nothing:
 * every order answers unpaid (resultStatus 4000) unless a test's own call sets the next answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus the next payV2 answers (9000 paid, 8000 pending, 6001
     * cancelled).
     */
    public static void setNextResultStatus(String status) {
        nextStatus = status;
    }

    /**
     * Ignores both arguments; the real SDK pays orderInfo.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", nextStatus != null ? nextStatus : "4000");
        result.put("result", "");
        result.put("memo", nextStatus != null ? "" : "订单支付失败");
        nextStatus = null;
        return result;
    }
}

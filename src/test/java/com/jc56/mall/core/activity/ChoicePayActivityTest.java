/*
 * Robolectric tests of the payment choice screen. Each run gets a trade number for a seeded unpaid
 * order, opens ChoicePayActivity with it and presses confirm. PayTask.setNextResultStatus picks
 * the outcome, and the result screen is built from the intent the payment screen started. The test
 * registers itself on EventBus to catch the payment message sent for orders.
 */
package com.jc56.mall.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jc56.mall.R;
import com.jc56.mall.TestApp;
import com.jc56.mall.Wait;
import com.jc56.mall.bean.eventBusMsg.EventBusMsgPayBean;
import com.jc56.mall.common.ApiUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChoicePayActivityTest {

    private static final String ORDER = "JC202406100001";
    /**
     * Set by onPay to the last payment message posted on the default bus.
     */
    private EventBusMsgPayBean got;

    @Subscribe
    public void onPay(EventBusMsgPayBean msg) {
        got = msg;
    }

    /** A trade number the server issues for the seeded order awaiting payment. */
    private String tradeNo() {
        // The againBuyGoods answer carries the trade number as "out_trade_no" inside its
        // resultInfo JSON.
        return JSON.parseObject(TestApp.post(ApiUrls.againBuyGoodsUrl, "{\"orderCode\":\"" + ORDER + "\"}")).getString("out_trade_no");
    }

    private ChoicePayActivity pay(String tradeNo) {
        Intent intent = new Intent().putExtra("out_trade_no", tradeNo).putExtra("orderCode", ORDER);
        ChoicePayActivity activity = Robolectric.buildActivity(ChoicePayActivity.class, intent).setup().get();
        activity.findViewById(R.id.activity_choice_pay_confirm).performClick();
        return activity;
    }

    private String resultText(ChoicePayActivity pay) {
        // The payment screen finishes once it has started the result screen, so after this wait
        // the started intent can be replayed into PaymentResultActivity.
        Wait.until(pay::isFinishing);
        PaymentResultActivity result = Robolectric.buildActivity(PaymentResultActivity.class,
                shadowOf(pay).getNextStartedActivity()).setup().get();
        return ((TextView) result.findViewById(R.id.activity_payment_result_text)).getText().toString();
    }

    @Test
    public void unpaidShowsFailureAndPaidShowsSuccessAndTellsOrders() {
        EventBus.getDefault().register(this);
        try {
            String tradeNo = tradeNo();
            // With no status set beforehand, this payment ends as failed.
            assertEquals("支付失败", resultText(pay(tradeNo)));
            assertFalse(got.isPayResult());
            // The same trade number is paid again, this time with status "9000", which leads to
            // success.
            PayTask.setNextResultStatus("9000");
            assertEquals("支付成功", resultText(pay(tradeNo)));
            assertTrue(got.isPayResult());
            assertEquals(ORDER, got.getOrderCode());
        } finally {
            // Unregistering in finally keeps this instance off the default bus even when an
            // assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void cancelStaysAndUnknownTradeShowsServerReason() {
        PayTask.setNextResultStatus("6001");
        ChoicePayActivity cancelled = pay(tradeNo());
        // After a cancel, the toast appears, the screen stays open and starts nothing.
        Wait.until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        // "T0" is a trade number the server does not know, so its reason is shown and the screen
        // stays open.
        ChoicePayActivity unknown = pay("T0");
        Wait.until(() -> "交易号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
    }
}

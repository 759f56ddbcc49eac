/*
 * Runs one Alipay payment: pay starts a new thread that calls the SDK's blocking payV2 with the
 * Activity held in PayInfo. The result map is then posted to the main looper, where the
 * resultStatus text picks one of onSuccess, onPending, onCancel or onError, and onFinish follows.
 */
package com.jc56.mall.common.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.jc56.mall.common.pay.model.PayInfo;

import java.util.Map;

/**
 * Pays one order through the Alipay SDK off the main thread and reports its result status on the
 * main thread: 9000 paid, 8000 pending, 6001 cancelled, anything else an error with that code.
 */
public class AliPayTask {

    private final PayInfo payInfo;

    public AliPayTask(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void pay(final AliPayCallback callback) {
        // The Handler is bound to the main looper, so the callbacks run on the main thread
        // whichever thread calls pay.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The Context from PayInfo is cast to Activity, so PayInfo must be built with an
                // Activity or this line throws ClassCastException on the worker thread.
                PayTask task = new PayTask((Activity) payInfo.getContext());
                // payV2 blocks until the user leaves the payment flow, which is why it runs on
                // this thread; true asks the SDK to show its loading view.
                final Map<String, String> result = task.payV2(payInfo.getOrderInfo(), true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            callback.onSuccess();
                        } else if ("8000".equals(status)) {
                            callback.onPending();
                        } else if ("6001".equals(status)) {
                            callback.onCancel();
                        } else {
                            // Every other status is parsed as an int and passed on, e.g. "4000"
                            // gives onError(4000).
                            callback.onError(Integer.parseInt(status));
                        }
                        callback.onFinish();
                    }
                });
            }
        }).start();
    }

    public interface AliPayCallback {
        void onSuccess();

        void onError(int error);

        void onPending();

        void onCancel();

        void onFinish();
    }
}

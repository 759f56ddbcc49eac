/*
 * Shows toasts and keeps only the latest one in a static field, so each new toast cancels the
 * previous one instead of queuing behind it.
 */
package com.jc56.mall.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context mContext, int resId) {
        showToast(mContext, mContext.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context mContext, String text) {
        showToast(mContext, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context mContext, CharSequence text, int duration) {
        if (toast != null)
            toast.cancel();

        // The application context is used so the stored toast does not keep the caller's activity
        // referenced.
        toast = Toast.makeText(mContext.getApplicationContext(), text, duration);
        toast.show();
    }
}

/*
 * Hides the soft keyboard for an activity, using the focused view's window token, or a new view
 * when nothing has focus.
 */
package com.jc56.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 强制隐藏键盘
     *
     * @param activity 可以是本类的上下文
     */
    public static void hideKeyboard(Activity activity) {
        // 获取焦点
        View view = activity.getCurrentFocus();
        // 如果焦点为空，则创建一个新焦点
        if (view == null) {
            // A new view is not attached to a window, so its getWindowToken returns null and that
            // null token is passed on.
            view = new View(activity);
        }

        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

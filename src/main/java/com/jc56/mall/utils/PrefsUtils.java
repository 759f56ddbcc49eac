/*
 * Stores and reads strings in one private SharedPreferences file held in a static field. init must
 * be called with the Application before any other method, since the others use that field
 * directly.
 */
package com.jc56.mall.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

/**
 * 本类为存储本地数据工具类.
 */
public class PrefsUtils {
    private static SharedPreferences prefs;

    public static void init(Application application) {
        prefs = application.getSharedPreferences("jcMall", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as the empty string.
        return getStringWithDefault(key, "");
    }

    public static String getStringWithDefault(String key, String defaultStr) {
        return prefs.getString(key, defaultStr);
    }

    /**
     * @return true:保存成功,false:保存失败
     */
    public static boolean putString(String key, String str) {
        Editor editor = prefs.edit();
        editor.putString(key, str);
        // commit writes synchronously and reports success; a failure is logged and returned as
        // false.
        boolean bool = editor.commit();
        if (!bool) {
            Log.d("mall", "putStr失败");
        }
        return bool;
    }
}

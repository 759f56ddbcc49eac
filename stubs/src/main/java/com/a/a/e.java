// Stand-in for the JSON object class of the JSON library the app calls as com.a.a.e, written from
// its callers. The work is done by fastjson's JSONObject; only the short names the app uses are
// added here.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class e extends JSONObject {

    /**
     * Puts key and value and returns this object.
     */
    public e a(String key, Object value) {
        put(key, value);
        return this;
    }

    /**
     * The value of key as an int; a missing or null value gives 0.
     */
    public int m(String key) {
        return getIntValue(key);
    }

    /**
     * The value of key as a float; a missing or null value gives 0.
     */
    public float o(String key) {
        return getFloatValue(key);
    }

    /**
     * Parses JSON object text; null or empty text gives null.
     */
    public static e k(String text) {
        return JSON.parseObject(text, e.class);
    }
}

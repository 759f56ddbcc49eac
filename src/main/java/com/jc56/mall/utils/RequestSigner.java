/*
 * Builds the parameter map for posted requests. It holds the JSON content itself, a Base64 digest
 * of the content hashed together with a fixed salt string, and the current time in milliseconds.
 */
package com.jc56.mall.utils;

import com.alibaba.fastjson.JSONObject;
import android.util.Base64;

import java.util.HashMap;

public class RequestSigner {

    public static HashMap<String, String> signString(String content) {
        String deKey = "SIGN_SALT_PLACEHOLDER";
        String digest = HashUtils.hash(content + deKey);
        HashMap<String, String> params = new HashMap<>();
        // trim removes the line break that Base64.DEFAULT appends. The timestamp is not part of
        // the hashed input.
        params.put("digest", new String(Base64.encode(digest.getBytes(), Base64.DEFAULT)).trim());
        params.put("params", content);
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));

        return params;
    }

    public static HashMap<String, String> sign(JSONObject content) {
        return signString(content.toString());
    }
}

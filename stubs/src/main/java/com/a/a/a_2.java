// Stand-in for the static JSON helpers of the JSON library the app calls as com.a.a.a_2, written
// from its callers. fastjson's JSON does the parsing.
package com.a.a;

import com.alibaba.fastjson.JSON;

import java.util.List;

public final class a_2 {

    private a_2() {
    }

    /**
     * Parses JSON object text into an instance of clazz.
     */
    public static <T> T a(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    /**
     * Parses JSON array text into a list of clazz instances.
     */
    public static <T> List<T> b(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    /**
     * Parses JSON object text into an e.
     */
    public static e k(String text) {
        return e.k(text);
    }
}

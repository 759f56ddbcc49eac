// Stand-in for the image loader entry point the app calls as com.bumptech.glide.e_2, written from
// its callers. Glide 3.7.0 does the loading: a() and ao() are Glide.with, ah() is load(String).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class e_2 {

    private final RequestManager manager;

    private e_2(RequestManager manager) {
        this.manager = manager;
    }

    /**
     * Loads tied to the activity's lifecycle.
     */
    public static e_2 a(Activity activity) {
        return new e_2(Glide.with(activity));
    }

    /**
     * Loads tied to the context (the application lifecycle for a non-activity context).
     */
    public static e_2 ao(Context context) {
        return new e_2(Glide.with(context));
    }

    /**
     * Starts a request for an image URL.
     */
    public a_2<String> ah(String url) {
        return new a_2<>(manager.load(url));
    }
}

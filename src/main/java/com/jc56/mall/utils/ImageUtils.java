package com.jc56.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.b.b_2;
import com.jc56.mall.R;
import com.jc56.mall.view.ImageTransformation;

public final class ImageUtils {

    public static void loadImage(Context context, String url, ImageView view) {
        loadImage(context, url, view, false);
    }

    public static void loadImage(Context context, String url, ImageView view, boolean skipMemoryCache) {
        loadImage(context, url, view, 0, 0, skipMemoryCache);
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageView view, int placeholder, int fallback, boolean skipMemoryCache) {
        // Uses an Activity-scoped loader when the context is an Activity, otherwise a
        // context-scoped one.
        com.bumptech.glide.a_2<String> builder = (context instanceof Activity ? e_2.a((Activity) context) : e_2.ao(context))
                .ah(url)
                .ch(R.drawable.placeholder)
                .r(0.3F)
                .mQ()
                .a(b_2.SOURCE);

        // Zero means "not given" for placeholder and fallback, so the defaults set above stay in
        // effect.
        if (placeholder != 0)
            builder.ch(placeholder);

        if (fallback != 0)
            builder.cg(fallback);

        // The cache choice is the last call before loading into the view.
        if (skipMemoryCache)
            builder.mO().a(view);
        else
            builder.mP().a(view);

    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView view) {
        loadImage(context, url, view, R.drawable.placeholder, R.drawable.placeholder);
    }

    /**
     * This overload takes a different path: it always uses the context-scoped loader and applies
     * ImageTransformation, with no thumbnail or cache settings.
     */
    public static void loadImage(Context context, String url, ImageView view, int placeholder, int fallback) {
        e_2.ao(context).ah(url).cg(fallback).ch(placeholder).a(new ImageTransformation(context))
                .a(view);
    }
}

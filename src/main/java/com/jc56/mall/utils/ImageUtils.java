/*
 * Wraps Glide image loading into an ImageView. The shorter loadImage overloads fall through to the
 * six-argument one. It sets a default placeholder, a thumbnail, cross-fade and source disk
 * caching, then lets non-zero resource ids replace the placeholder or set an error image. The
 * five-argument overload is a separate path: it applies ImageTransformation with the given
 * placeholder and error images and uses none of the other settings.
 */
package com.jc56.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
        // Glide.with(Activity) ties the load to that activity's lifecycle; any other Context uses
        // Glide.with(Context). thumbnail(0.3F) first shows a copy at 30 percent of the full size.
        DrawableRequestBuilder<String> builder = (context instanceof Activity ? Glide.with((Activity) context) : Glide.with(context))
                .load(url)
                .placeholder(R.drawable.placeholder)
                .thumbnail(0.3F)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE);

        // Zero means "none". For example, loadImage(context, url, view, true) passes 0 and 0, so
        // the default placeholder stays and no error image is set.
        if (placeholder != 0)
            builder.placeholder(placeholder);

        if (fallback != 0)
            builder.error(fallback);

        // Only the flag value differs between the branches; true makes this load bypass Glide's
        // memory cache.
        if (skipMemoryCache)
            builder.skipMemoryCache(true).into(view);
        else
            builder.skipMemoryCache(false).into(view);

    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView view) {
        // Goes through the transforming overload below, using the default placeholder also as the
        // error image.
        loadImage(context, url, view, R.drawable.placeholder, R.drawable.placeholder);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder, int fallback) {
        Glide.with(context).load(url).error(fallback).placeholder(placeholder).transform(new ImageTransformation(context))
                .into(view);
    }
}

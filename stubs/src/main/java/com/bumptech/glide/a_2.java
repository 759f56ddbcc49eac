// Stand-in for the image request builder the app calls as com.bumptech.glide.a_2, written from its
// callers. Each call hands on to Glide 3.7.0's DrawableRequestBuilder and returns this builder.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.b.b_2;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class a_2<T> {

    private final DrawableRequestBuilder<T> builder;

    a_2(DrawableRequestBuilder<T> builder) {
        this.builder = builder;
    }

    /**
     * Drawable shown while the image loads.
     */
    public a_2<T> ch(int resourceId) {
        builder.placeholder(resourceId);
        return this;
    }

    /**
     * Drawable shown when the load fails.
     */
    public a_2<T> cg(int resourceId) {
        builder.error(resourceId);
        return this;
    }

    /**
     * Shows a copy at this fraction of the size first.
     */
    public a_2<T> r(float sizeMultiplier) {
        builder.thumbnail(sizeMultiplier);
        return this;
    }

    /**
     * Fades the image in.
     */
    public a_2<T> mQ() {
        builder.crossFade();
        return this;
    }

    /**
     * Keeps the image out of the memory cache.
     */
    public a_2<T> mO() {
        builder.skipMemoryCache(true);
        return this;
    }

    /**
     * Uses the memory cache.
     */
    public a_2<T> mP() {
        builder.skipMemoryCache(false);
        return this;
    }

    public a_2<T> a(b_2 strategy) {
        builder.diskCacheStrategy(strategy.strategy);
        return this;
    }

    public a_2<T> a(BitmapTransformation transformation) {
        builder.transform(transformation);
        return this;
    }

    /**
     * Starts the load into view.
     */
    public void a(ImageView view) {
        builder.into(view);
    }
}

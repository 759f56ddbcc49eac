// Stand-in for the disk cache choice the app calls as com.bumptech.glide.load.b.b_2, written from
// its callers. Each constant names a Glide 3.7.0 DiskCacheStrategy.
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public enum b_2 {
    /**
     * Caches the downloaded original only.
     */
    SOURCE(DiskCacheStrategy.SOURCE);

    public final DiskCacheStrategy strategy;

    b_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}

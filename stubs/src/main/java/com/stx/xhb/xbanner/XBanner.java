// Stand-in for the XBanner banner view (com.stx.xhb.xbanner), written from its callers. One
// ImageView per item, one shown at a time; while auto play is on, the next one is shown every few
// seconds.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    /**
     * Binds the ImageView of one slide.
     */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, View view, int position);
    }

    private static final long INTERVAL = 5000;

    private final List<ImageView> slides = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private int current;
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % slides.size());
            postDelayed(this, INTERVAL);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One slide per item of data. tips (slide titles) are not shown and may be null.
     */
    public void setData(List data, List tips) {
        removeAllViews();
        slides.clear();
        current = 0;
        int count = data == null ? 0 : data.size();
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            slides.add(view);
        }
        show(0);
        bindSlides();
        restart();
    }

    /**
     * Sets the binder and binds every slide with it now.
     */
    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        bindSlides();
    }

    /**
     * Starts auto play (it only moves with more than one slide).
     */
    public void startAutoPlay() {
        playing = true;
        restart();
    }

    /**
     * Stops auto play.
     */
    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }

    private void restart() {
        removeCallbacks(next);
        if (playing && slides.size() > 1) {
            postDelayed(next, INTERVAL);
        }
    }

    private void bindSlides() {
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < slides.size(); i++) {
            mAdapter.loadBanner(this, slides.get(i), i);
        }
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < slides.size(); i++) {
            slides.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }
}

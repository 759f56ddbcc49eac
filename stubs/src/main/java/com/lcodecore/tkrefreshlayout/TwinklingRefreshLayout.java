// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), written from its callers.
// A FrameLayout around one scrolling child: pulling down at the top of the child starts a
// refresh, pulling up at its end starts a load more (when enabled). Code and tests start them with
// startRefresh() and startLoadMore(), and end them with finishRefreshing() and finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private View headerView;
    private float headerHeight = 80;
    private float maxHeadHeight = 120;
    private boolean floatRefresh;
    private boolean enableLoadmore = true;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private float downY;
    private float dragY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The view shown at the top while refreshing.
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, dp(headerHeight)));
    }

    /**
     * Header height in dp; a pull this far starts a refresh.
     */
    public void setHeaderHeight(float height) {
        headerHeight = height;
        if (headerView != null) {
            headerView.getLayoutParams().height = dp(height);
            headerView.requestLayout();
        }
    }

    /**
     * The farthest the content follows a pull, in dp.
     */
    public void setMaxHeadHeight(float height) {
        maxHeadHeight = height;
    }

    /**
     * True: the header shows over the content while refreshing; false: the content moves down
     * below it.
     */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * Shows the header and calls the listener's onRefresh(); does nothing while a refresh is running.
     */
    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(floatRefresh || headerView == null ? 0 : dp(headerHeight));
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /**
     * Calls the listener's onLoadMore(); does nothing when load more is off or already running.
     */
    public void startLoadMore() {
        if (!enableLoadmore || loadingMore) {
            return;
        }
        loadingMore = true;
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * Ends the refresh: hides the header and puts the content back.
     */
    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.setVisibility(GONE);
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    /**
     * Ends the load more.
     */
    public void finishLoadmore() {
        loadingMore = false;
    }

    /**
     * True from startRefresh until finishRefreshing().
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(event.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragY = event.getY() - downY;
                checkDrag(dragY);
                if (content != null && dragging) {
                    float max = dp(maxHeadHeight);
                    content.setTranslationY(Math.max(-max, Math.min(max, dragY / 2)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dragY > 0 && dragY / 2 >= dp(headerHeight)) {
                        startRefresh();
                    } else if (dragY < 0) {
                        startLoadMore();
                    }
                }
                dragging = false;
                dragY = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * A pull down at the top of the content, or up at its end with load more on, starts a drag.
     */
    private void checkDrag(float dy) {
        View content = content();
        if (dragging || content == null || refreshing || loadingMore) {
            return;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
        } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            dragging = true;
        }
    }

    /**
     * The wrapped child: the first child that is not the header.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                return child;
            }
        }
        return null;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for the SmartRefreshLayout library (not served): holds one content view; pulled down at its
// top it calls onRefresh, pulled up at its end it calls onLoadMore, until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulls the first child down to refresh or up to load more, calling the listener on release once
 * the drag passes 50 dp, and ignores new pulls until finishRefresh or finishLoadMore. Unlike the
 * library, which shows header and footer views, this stub draws neither: it only shifts the
 * content by half the drag and snaps it back on release.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** 1 while pulled down (refresh), -1 while pulled up (load more), 0 otherwise. */
    private int pull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 50 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public void finishLoadMore(int delayed) {
        postDelayed(() -> loading = false, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            pull = 0;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = direction(e.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = direction(dy);
                }
                getChildAt(0).setTranslationY(pull > 0 ? Math.max(0, dy) / 2 : pull < 0 ? Math.min(0, dy) / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
                if (pull != 0 && Math.abs(getChildAt(0).getTranslationY()) >= triggerDistance) {
                    if (pull > 0) {
                        refreshing = true;
                        listener.onRefresh(this);
                    } else {
                        loading = true;
                        listener.onLoadMore(this);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                getChildAt(0).setTranslationY(0);
                pull = 0;
                break;
        }
        return true;
    }

    /** Which pull a vertical drag of dy starts, given where the content stands. */
    private int direction(float dy) {
        View content = getChildAt(0);
        if (listener == null || refreshing || loading) {
            return 0;
        }
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && !noMoreData && !content.canScrollVertically(1)
                && (loadMoreWhenContentNotFull || content.canScrollVertically(-1))) {
            return -1;
        }
        return 0;
    }
}

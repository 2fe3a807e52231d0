package com.privavan.lm.ui;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.index.IndexActivity;
import com.privavan.testutil.TestBackend;
import com.privavan.web.ui.MainWebViewActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import backend.BackendServer;

/** Small helpers of the learning-materials tests. */
final class LmTests {
    private LmTests() {
    }

    /** IndexActivity started for a signed-in user. */
    static IndexActivity index(BackendServer server) {
        // with a textbook chosen, Home opens no textbook popup of its own
        TestBackend.signIn(server, "13800000001").bookId = "b1";
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** Selects a bottom tab and returns page i of its materials pager, shown. */
    static Fragment list(IndexActivity activity, int tab, int page) {
        ((TabLayout) activity.findViewById(R.id.tl_index_tabs_Tab)).getTabAt(tab).select();
        Fragment lm = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_index_container + ":" + tab);
        ((ViewPager) lm.getView().findViewById(R.id.view_pager)).setCurrentItem(page);
        frame();
        return lm.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
    }

    /** Lets pending layout passes and short delays run on the main looper. */
    static void frame() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A finger pull down (refresh) or up (load more) across the view. */
    static void drag(View v, boolean down) {
        float from = down ? 10 : v.getHeight() - 10, to = down ? v.getHeight() - 10 : 10;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
    }

    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The url of the web page the activity opened last. */
    static String nextWebUrl(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName().equals(MainWebViewActivity.class.getName()) ? intent.getStringExtra("url") : null;
    }
}

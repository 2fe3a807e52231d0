package com.privavan.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privavan.MainApplication;

import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.api.IndexService;
import com.privavan.testutil.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me-area tests run against the backend replacement on 127.0.0.1, logged in as a new student.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MeTestSupport {

    protected BackendServer server;
    protected BackendServer.Account me;
    /** Types of the events posted while the test runs. */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        server = TestBackend.start();
        me = TestBackend.signIn(server, "13900000001");
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getType());
    }

    /** The latest app version as the server tells it, kept where the app keeps it. */
    protected static void fetchAppVersion() {
        MainApplication.setAppVersion(ServiceGenerator.createService(IndexService.class)
                .appVersion("ANDROID", 1, 0).blockingFirst().getData());
    }

    /**
     * Runs the main looper, its clock 10 ms on each time, until the condition holds (requests
     * answer on an io thread).
     */
    protected static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Clicks and lets the main looper run (which also re-enables ButterKnife's debounced clicks). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks row n of a list, laying the list out first when nothing has yet. */
    protected static void clickRow(RecyclerView list, int n) {
        shadowOf(Looper.getMainLooper()).idle();
        if (list.findViewHolderForAdapterPosition(n) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
        click(list.findViewHolderForAdapterPosition(n).itemView);
    }

    /** The list of the popup window shown last. */
    protected static RecyclerView popupList(int id) {
        PopupWindow popup = shadowOf(MainApplication.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idleUntilToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent nextStarted() {
        return shadowOf(MainApplication.getInstance()).getNextStartedActivity();
    }

    /** What the next started activity shows: a web page's route, or the screen's class name. */
    protected static String opened() {
        Intent intent = nextStarted();
        String url = intent.getStringExtra("url");
        if (url == null) {
            return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
        }
        return url.substring(url.indexOf('#') + 1).split("[?&]")[0];
    }
}

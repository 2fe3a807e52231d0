/*
 * Robolectric tests that drive the draft-paper screen with synthetic touches and button clicks,
 * start the video screen through its static start helper and read the shadow video view, and hand
 * built WeChat SDK answers straight to the two WeChat entry activities. An Events subscriber is
 * registered on the default EventBus before each test and unregistered after it. It records each
 * MessageEvent as text, so one assertion can compare the whole ordered list of events a test
 * produced.
 */
package com.privavan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.privavan.R;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.web.ui.DraftPaperActivity;
import com.privavan.web.ui.VideoActivity;
import com.privavan.wxapi.WXEntryActivity;
import com.privavan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** F3-F5: draft paper, video, and the WeChat SDK's answers. */
@RunWith(RobolectricTestRunner.class)
public class WebCallbacksTest {

    public static class Events {
        public final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            // A null message gives the bare type; otherwise the type and message are joined by a
            // colon, e.g. type third_login_weixin_success with message wx-code becomes
            // "third_login_weixin_success:wx-code".
            got.add(e.getType() + (e.getMessage() == null ? "" : ":" + e.getMessage()));
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() {
        // Registering per test and unregistering in tearDown keeps got limited to events posted
        // while this test ran.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /**
     * One complete stroke: down at (10,10), a move to (50,60) and up there, with event times 0, 5
     * and 9 ms; the test expects each call to add exactly one entry to the undo history.
     */
    private static void stroke(View paper) {
        paper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        paper.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 50, 60, 0));
        paper.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 50, 60, 0));
    }

    @Test
    public void draftPaperDrawsUndoesRedoesAndClears() {
        DraftPaperActivity activity = Robolectric.setupActivity(DraftPaperActivity.class);
        // Runs what the activity posted to the main looper during setup, up to 100 ms of simulated
        // time, before the button states are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View paper = activity.findViewById(R.id.draft_paper);
        View undo = activity.findViewById(R.id.draft_pre);
        View redo = activity.findViewById(R.id.draft_revoke);
        assertFalse(undo.isEnabled());
        assertFalse(redo.isEnabled());

        stroke(paper);
        stroke(paper);
        assertTrue(undo.isEnabled());
        // Two undos after two strokes empty the undo side, so undo turns off and redo turns on
        // with two strokes to restore.
        undo.performClick();
        undo.performClick();
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        // One redo brings back one stroke, leaving one entry on each side, so both buttons are
        // enabled.
        redo.performClick();
        assertTrue(undo.isEnabled());
        assertTrue(redo.isEnabled());
        stroke(paper); // a new stroke drops what was undone
        assertFalse(redo.isEnabled());

        // The delete button clears both histories, which disables undo and redo together.
        activity.findViewById(R.id.draft_delete).performClick();
        assertFalse(undo.isEnabled());
        assertFalse(redo.isEnabled());
        activity.findViewById(R.id.draft_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoActivityPlaysItsUrl() {
        Activity from = Robolectric.setupActivity(Activity.class);
        // start builds the intent from the calling activity; it is taken back from the shadow so
        // the video screen is created with exactly those extras.
        VideoActivity.start(from, "http://v.example/a.mp4", "第一课");
        Intent intent = shadowOf(from).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ShadowVideoView view = shadowOf((VideoView) video.findViewById(R.id.video_view));
        assertEquals("http://v.example/a.mp4", view.getVideoURIString());
        // Playback is expected to have started as soon as the screen was set up, with no further
        // call.
        assertEquals(ShadowVideoView.START, view.getCurrentVideoState());
        assertEquals("第一课", video.getTitle());
    }

    /**
     * Sets the error code on the given answer and returns the same object, so each onResp call can
     * be written inline.
     */
    private static BaseResp answer(BaseResp resp, int errCode) {
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void weChatEntryTurnsAnswersIntoEventsAndToasts() {
        WXEntryActivity entry = Robolectric.setupActivity(WXEntryActivity.class);
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code";
        // A successful auth answer posts its code as the event message, and a successful share
        // answer posts a type alone; each is followed by a dismiss-dialog event, so two answers
        // give four events in this order.
        entry.onResp(answer(auth, BaseResp.ErrCode.ERR_OK));
        entry.onResp(answer(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        assertEquals("[third_login_weixin_success:wx-code, third_login_dismiss_dialog, "
                + "share_response_success, third_login_dismiss_dialog]", events.got.toString());
        assertTrue(entry.isFinishing());

        // Failed or cancelled answers are checked by their toast text only; the latest toast
        // replaces the previous one.
        entry.onResp(answer(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("取消分享", ShadowToast.getTextOfLatestToast());
        entry.onResp(answer(new SendAuth.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED));
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatPayEntryTurnsAnswersIntoEventAndToasts() {
        WXPayEntryActivity entry = Robolectric.setupActivity(WXPayEntryActivity.class);
        // Error code -1 gives the failure toast and -2 the cancel toast, and neither posts an
        // event; only code 0 posts pay_success_command and finishes the activity.
        entry.onResp(answer(new PayResp(), -1));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        entry.onResp(answer(new PayResp(), -2));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(events.got.isEmpty());
        entry.onResp(answer(new PayResp(), 0));
        assertEquals("[pay_success_command]", events.got.toString());
        assertTrue(entry.isFinishing());
    }
}

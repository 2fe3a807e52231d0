/*
 * Robolectric tests that open MainWebViewActivity the way its callers do, through its static start
 * from the application context. They then drive its web view through Robolectric's ShadowWebView:
 * chrome client callbacks, history with Back, and the JavaScript interface registered as
 * "android", called directly as page script would call it. Each test starts the local backend,
 * signs a user in and only then registers an Events subscriber. tearDown unregisters it, runs the
 * page controller through pause, stop and destroy, and stops the server. The page controller is
 * set only by open, so every test must call open before tearDown runs.
 */
package com.privavan.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.constant.AppConstant;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.app.util.eventbus.ButtonConfigEvent;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.app.x5.X5WebView;
import com.privavan.index.IndexActivity;
import com.privavan.index.api.IndexService;
import com.privavan.index.widget.SharePopupWindow;
import com.privavan.login.ui.LoginActivity;
import com.privavan.me.bean.CloudCoin;
import com.privavan.me.ui.PayActivity;
import com.privavan.testutil.TestBackend;
import com.privavan.web.js.MainJavaScriptInterface;
import com.privavan.web.ui.DraftPaperActivity;
import com.privavan.web.ui.MainWebViewActivity;
import com.privavan.web.ui.VideoActivity;
import com.privavan.web.util.LinkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** F1, F2: a web page from a caller, its title and Back, and the JS bridge as the page calls it. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** Collects the bridge's events. */
    public static class Events {
        /**
         * MessageEvent objects are kept whole so a test can read their message; ButtonConfigEvent
         * is kept only by its type.
         */
        public final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent e) {
            got.add(e);
        }

        @Subscribe
        public void on(ButtonConfigEvent e) {
            got.add(e.getType());
        }
    }

    private BackendServer server;
    private ActivityController<MainWebViewActivity> page;
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        // TestBackend.start clears EventBus's default instance, so the subscriber must be
        // registered after it; registered earlier, it would sit on a bus that later posts no
        // longer reach.
        server = TestBackend.start();
        // Creates the user with this phone on the fresh server (its id becomes u1) and stores the
        // token and user that getToken and gotoShare read.
        TestBackend.signIn(server, "13800000001");
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        // page is assigned only in open; a test that never opens a page leaves it null here.
        page.pause().stop().destroy();
        server.stop();
    }

    private Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the page the way its callers do (application context) and returns its web view. */
    private X5WebView open(String url) {
        // The shadow application records the intent that start fires, and the assertion checks
        // that the intent targets the web page activity.
        MainWebViewActivity.start(app(), url);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the activity from that intent and runs it through setup to the resumed state; the
        // controller is kept for tearDown.
        page = Robolectric.buildActivity(MainWebViewActivity.class, intent).setup();
        return page.get().findViewById(R.id.base_tbc_webview);
    }

    private ShadowWebView system(X5WebView web) {
        // X5WebView wraps a system WebView, reached through getView; its shadow exposes the loaded
        // URL, the clients and the registered interfaces.
        return shadowOf((android.webkit.WebView) web.getView());
    }

    private MainJavaScriptInterface bridge(X5WebView web) {
        return (MainJavaScriptInterface) system(web).getJavascriptInterface("android");
    }

    private Intent next() {
        // Pops the next intent the page started, or null when none is left; goToVideo relies on
        // the null to prove that nothing was started.
        return shadowOf(page.get()).getNextStartedActivity();
    }

    @Test
    public void pageLoadsItsUrlShowsTitleAndBackWalksHistory() {
        String url = LinkUtil.getModuleLink("/privacy");
        X5WebView web = open(url);
        assertEquals(url, system(web).getLastLoadedUrl());

        android.webkit.WebView sys = (android.webkit.WebView) web.getView();
        // Feeds a title through the chrome client as a loaded page would; the title bar text must
        // follow it.
        system(web).getWebChromeClient().onReceivedTitle(sys, "隐私政策");
        assertEquals("隐私政策", ((TextView) page.get().findViewById(R.id.app_webview_title_tv)).getText().toString());
        // a video goes full screen and back; a second hide leaves the page in place
        system(web).getWebChromeClient().onShowCustomView(new View(page.get()), () -> { });
        system(web).getWebChromeClient().onHideCustomView();
        system(web).getWebChromeClient().onHideCustomView();
        assertEquals(web, page.get().findViewById(R.id.base_tbc_webview));
        View loading = page.get().findViewById(R.id.base_tbc_webview_middle_loading_view);
        // At 60% progress the middle loading view is shown, and at 100 it is gone.
        system(web).getWebChromeClient().onProgressChanged(sys, 60);
        assertEquals(View.VISIBLE, loading.getVisibility());
        system(web).getWebChromeClient().onProgressChanged(sys, 100);
        assertEquals(View.GONE, loading.getVisibility());

        // the page navigates once inside the web view
        system(web).pushEntryToHistory(url);
        system(web).pushEntryToHistory(LinkUtil.getModuleLink("/service"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, system(web).getGoBackInvocations());
        assertFalse(page.get().isFinishing());
        page.get().onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void bridgeMethodsDoTheirJobs() throws Exception {
        MainJavaScriptInterface js = bridge(open(LinkUtil.getModuleLink("/helpFeedBack")));
        // The bridge hands the page the token that signIn saved.
        assertEquals(LoginLocalDataSource.getTokenSp(), js.getToken());
        assertEquals(24, js.getAndroidPaddingTop());

        // Each navigating bridge method starts an activity from the page itself, so next() on the
        // page's shadow picks it up.
        js.gotoDraftPaper();
        assertEquals(DraftPaperActivity.class.getName(), next().getComponent().getClassName());
        js.gotoDailyPractice();
        Intent home = next();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());
        // one home screen: the page returns to the one that is there
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, page.get().getPackageManager().getActivityInfo(home.getComponent(), 0).launchMode);
        // Price, course id and name arrive as strings from the page; "12.5" becomes the numeric
        // price 12.5 of the CloudCoin passed to PayActivity as a Serializable extra.
        js.courseRecharge("12.5", "c1", "函数");
        Intent pay = next();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        CloudCoin coin = (CloudCoin) pay.getSerializableExtra("CloudCoin");
        assertEquals("函数", coin.getGoodsName());
        assertEquals(12.5, coin.getPrice(), 0);

        // events the page posts reach their subscribers in the page
        js.selectPicture();
        assertEquals(Intent.ACTION_PICK, next().getAction());
        js.coinRecharge();
        assertEquals(LinkUtil.getModuleLink(LinkConstant.RECHARGE), next().getStringExtra("url"));
        // configButtonAction is checked only through the ButtonConfigEvent type it posts.
        js.configButtonAction();
        assertTrue(events.got.contains("web_button_config_action"));

        // Finishing the page does not stop later bridge calls: reLogin still clears the stored
        // token to "" and starts the login screen.
        js.finishH5Page();
        assertTrue(page.get().isFinishing());
        js.reLogin();
        assertEquals("", LoginLocalDataSource.getTokenSp());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void gotoShareOpensTheShareSheetWithTheUsersLink() throws Exception {
        // The storage permission is granted before the page opens; the test then expects the share
        // sheet to appear at once.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainJavaScriptInterface js = bridge(open(LinkUtil.getModuleLink("/studyAnalyze")));
        js.gotoShare("我的学情分析", "/studyAnalyzeShare", "ANALYSIS");

        // The first recorded event carries a JSONObject whose share_url is read below.
        JSONObject share = (JSONObject) ((MessageEvent) events.got.get(0)).getMessage();
        String userId = com.privavan.MainApplication.getUserInfo().getId();
        // The share link is the module link of the given path, a slash and the signed-in user's
        // id, e.g. "/studyAnalyzeShare/u1" for the first user created on a fresh server.
        assertEquals(LinkUtil.getModuleLink("/studyAnalyzeShare/" + userId), share.getString("share_url"));
        assertEquals("ANALYSIS", LoginLocalDataSource.getShareType());
        assertTrue(shadowOf(app()).getLatestPopupWindow() instanceof SharePopupWindow);
    }

    @Test
    public void goToVideoPlaysUrlsPathsAndFileIds() {
        MainJavaScriptInterface js = bridge(open(LinkUtil.getModuleLink("/detail/1/STORE")));
        // An empty id and the text "undefined" both count as no video: a toast, and no activity
        // started.
        js.goToVideo("", "空");
        js.goToVideo("undefined", "空");
        assertEquals("暂无视频", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // A full http URL is passed to the video screen unchanged; a relative path gets
        // AppConstant.JY_SERVICES_VIDEO_URL put in front of it.
        js.goToVideo("http://v.example/a.mp4", "一");
        assertEquals("http://v.example/a.mp4", next().getStringExtra("url"));
        js.goToVideo("group1/b.mp4", "二");
        assertEquals(AppConstant.JY_SERVICES_VIDEO_URL + "group1/b.mp4", next().getStringExtra("url"));

        // a bare file id: the page asks the file service for its address
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "c.mp4",
                RequestBody.create(MediaType.parse("video/mp4"), new byte[]{1, 2, 3}));
        // Uploads three bytes through the app's IndexService to the local server, which returns a
        // new file id (f2 here, after u1 took the first sequence number).
        String id = ServiceGenerator.createService(IndexService.class)
                .upload("/fileupload/upload", part, "jyot", "video").blockingFirst().getData().getId();
        // A bare id makes the page ask the server for the file's address; the answer comes back on
        // an io thread, so the video intent appears only later.
        js.goToVideo(id, "三");
        // The one-element array lets the lambda keep the intent it found, while await idles the
        // main looper for up to 10 s until next() is no longer null.
        Intent[] video = new Intent[1];
        TestBackend.await(() -> (video[0] = next()) != null);
        assertEquals(VideoActivity.class.getName(), video[0].getComponent().getClassName());
        // The URL must be the one the server hands out for that id, its base URL plus
        // fileupload/file/ plus the id.
        assertEquals(server.baseUrl() + "fileupload/file/" + id, video[0].getStringExtra("url"));

        // The close button finishes the page directly, whatever its history holds.
        page.get().findViewById(R.id.close_btn).performClick();
        assertTrue(page.get().isFinishing());
    }
}

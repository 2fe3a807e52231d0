/*
 * Robolectric tests that start TestBackend and sign in one phone number before each test, launch
 * IndexActivity through an ActivityController and check what the main screen does. They cover tab
 * switching, token expiry, login elsewhere, a server error message, the eye-care reminder,
 * installing a downloaded update and the back key. Each test calls launch, because tearDown
 * destroys the controller that launch sets; nextStarted reads and removes the next intent the
 * activity started.
 */
package com.privavan.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.widget.TextView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.base.BaseSubscriber;
import com.privavan.app.core.domain.AppErrorInfo;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.core.engine.util.RxJavaUtil;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.app.util.eventbus.MessageEvent;
import com.privavan.index.api.IndexService;
import com.privavan.index.domain.AppVersion;
import com.privavan.index.util.AbnormalExitDialog;
import com.privavan.index.util.CommonTipDialog;
import com.privavan.index.util.EyeCareTipDialog;
import com.privavan.login.api.LoginService;
import com.privavan.login.ui.LoginActivity;
import com.privavan.me.ui.UpdateActivity;
import com.privavan.testutil.TestBackend;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import backend.BackendServer;

/** Jobs C1, C9-C12 of the main screen against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * Phone number of the account that setUp signs in; loginElsewhereShowsAbnormalExitDialog logs
     * in again with it.
     */
    private static final String PHONE = "13800000001";
    private BackendServer server;
    /**
     * Set only by launch, which each test calls before tearDown uses it.
     */
    private ActivityController<IndexActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(server, PHONE);
    }

    @After
    public void tearDown() {
        // leaves no activity registered on the event bus for the next test
        controller.pause().stop().destroy();
        server.stop();
    }

    private IndexActivity launch() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        return controller.get();
    }

    private Intent nextStarted(IndexActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void tabsSwitchPagerAndIcons() {
        IndexActivity a = launch();
        // Selecting a tab must move the pager to the same index and mark only that tab's custom
        // view as selected.
        assertEquals(4, a.tlIndexTabsTab.getTabCount());
        a.tlIndexTabsTab.getTabAt(3).select();
        assertEquals(3, a.vpIndexContainer.getCurrentItem());
        assertTrue(a.tlIndexTabsTab.getTabAt(3).getCustomView().isSelected());
        assertTrue(!a.tlIndexTabsTab.getTabAt(0).getCustomView().isSelected());
        a.tlIndexTabsTab.getTabAt(1).select();
        assertEquals(1, a.vpIndexContainer.getCurrentItem());
    }

    @Test
    public void unknownTokenLogsOut() {
        // The backend does not know this token; the screen's first request should log the user
        // out, which shows as the stored token becoming empty.
        LoginLocalDataSource.updateTokenSp("no-such-token");
        IndexActivity a = launch();
        TestBackend.await(() -> "".equals(LoginLocalDataSource.getTokenSp()));
        assertTrue(ShadowToast.showedToast(a.getString(R.string.token_expire)));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void loginElsewhereShowsAbnormalExitDialog() {
        // A second login with the same phone while the first session's token is still stored, so
        // the screen's requests carry the older session's token.
        ServiceGenerator.createService(LoginService.class)
                .doLogin("STUDENT", PHONE, "secret1", "APP_MOBILE", false).blockingFirst();
        IndexActivity a = launch();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AbnormalExitDialog);
        AbnormalExitDialog dialog = (AbnormalExitDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.token_other_login),
                ((TextView) dialog.findViewById(R.id.exit_content)).getText().toString());
        dialog.findViewById(R.id.exit_reenter).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void notFoundShowsServerMessage() {
        launch();
        // The subscriber's own callbacks do nothing, so the tip dialog with the server's not-found
        // text must come from error handling outside them.
        ServiceGenerator.createService(IndexService.class).getFullVisitUrl("f-none")
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onError(AppErrorInfo errorInfo) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.exit_content);
        assertEquals("文件不存在: f-none", content.getText().toString());
    }

    @Test
    public void eyeCareTipAfterThirtyMinutes() {
        // a main screen that was closed reminds no more
        launch();
        // The count of exactly one reminder at minute 30 below is what shows that this destroyed
        // screen's timer stopped.
        controller.pause().stop().destroy();
        IndexActivity a = launch();
        // Advancing the main looper's clock by 29 minutes stays one minute short of the reminder,
        // so none shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof EyeCareTipDialog));
        // One more minute reaches 30 and the reminder shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        EyeCareTipDialog first = (EyeCareTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof EyeCareTipDialog).count());
        // "later" starts a new 30-minute cycle
        first.findViewById(R.id.eye_care_later).performClick();
        // After later is chosen, a further 30 minutes brings a new dialog instance rather than the
        // same one shown again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        EyeCareTipDialog second = (EyeCareTipDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        // The dialog's exit button finishes the main screen.
        second.findViewById(R.id.exit_reenter).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateDownloadedInstallsApk() throws Exception {
        IndexActivity a = launch();
        // FileProvider keeps the roots of the first folders it saw; each test has new ones
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Gives the download library the application context before the update handling runs.
        FileDownloadHelper.holdContext(RuntimeEnvironment.getApplication());
        // Version 2 is set here, and the file below carries the same number in its name.
        MainApplication.setAppVersion(new Gson().fromJson("{\"version\":2}", AppVersion.class));
        File apk = new File(UpdateActivity.SAVE_PATH + "jyot_2.apk");
        // An empty file is enough, since only the install intent is checked, not the file's
        // content.
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        // Posting the success event directly skips a real download; IndexActivity must answer it
        // by starting a package-install view.
        EventBus.getDefault().post(new MessageEvent("app_update_download_success", null));
        Intent install = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void backGoesThroughFragmentsThenExitDialog() {
        IndexActivity a = launch();
        Fragment extra = new Fragment();
        // A back-stack entry that the first back press must pop instead of asking to exit.
        a.getSupportFragmentManager().beginTransaction().add(extra, "extra").addToBackStack(null).commit();
        a.getSupportFragmentManager().executePendingTransactions();
        // The back key is delivered both as a key event and through onBackPressed.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.onBackPressed();
        a.getSupportFragmentManager().executePendingTransactions();
        assertNull(a.getSupportFragmentManager().findFragmentByTag("extra"));
        // After that press no dialog is showing; only the next back press asks to leave.
        assertTrue(!(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        a.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!a.isFinishing());
        // confirming the exit dialog leaves the app
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work posted by the click runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}

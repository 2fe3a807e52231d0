/*
 * Robolectric tests of IndexActivity's Home tab against TestBackend, started on a modified copy of
 * the seed data. Each test signs in its own phone number and class through signIn and launches the
 * activity. It finds fragments with find, binds list rows with row and layout, and drives clicks
 * and pull gestures. It then checks web pages by their hash route, dialogs, toasts and changes on
 * the returned account, which the tests also change directly to set server-side class, book or
 * privacy state.
 */
package com.privavan.index.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.app.comp.TbcDialog;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.app.util.LoginLocalDataSource;
import com.privavan.index.IndexActivity;
import com.privavan.index.api.IndexService;
import com.privavan.index.util.CommonTipDialog;
import com.privavan.index.util.WorkDialog;
import com.privavan.testutil.TestBackend;
import com.privavan.web.ui.MainWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;

/** Jobs C2-C8 of the Home tab, from IndexActivity against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private BackendServer server;
    private ActivityController<IndexActivity> controller;
    /**
     * Activity from the last launch; tearDown checks whether it is already destroyed.
     */
    private IndexActivity activity;

    /**
     * Seed with a second level from 5 credits (one sign-in crosses it) and ten more finished works
     * in class GRADE_THREE-1, so its list has two pages.
     */
    private BackendServer.Account signIn(String phone, String classId) throws Exception {
        // A relative path, so the tests expect the project directory as the working directory.
        JsonObject seed = JsonParser.parseReader(new FileReader("stubs/backend/seed.json")).getAsJsonObject();
        // The seed's levels array must have at least two entries;
        // homeLoadsUserVersionDotsAndLevelUp relies on this bound.
        seed.getAsJsonArray("levels").get(1).getAsJsonObject().addProperty("lowerLimit", 5);
        JsonArray works = seed.getAsJsonArray("works");
        // Copies of the first work with ids w5 to w14 and result ids wr5 to wr14, ten in all;
        // every other field, the class included, comes from the first work.
        for (int i = 5; i < 15; i++) {
            JsonObject w = works.get(0).getAsJsonObject().deepCopy();
            w.addProperty("id", "w" + i);
            w.addProperty("currentResultId", "wr" + i);
            works.add(w);
        }
        // The modified seed goes to a temporary file, deleted when the JVM exits, which is passed
        // to TestBackend.start by path.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server = TestBackend.start(file.getPath());
        BackendServer.Account account = TestBackend.signIn(server, phone);
        // Set on the returned account after sign-in; the tests read and change these fields as the
        // server's state.
        account.classId = classId;
        return account;
    }

    @After
    public void tearDown() {
        // reloadAnsweredAfterTheScreenClosedIsDropped destroys the activity itself, so destroying
        // it a second time is avoided.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private void launch() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
    }

    /** The index-th fragment of the type among the activity's fragments and, after them, their children. */
    private <T extends Fragment> T find(Class<T> type, int index) {
        // The list grows while it is walked, so children of the added fragments are reached too,
        // level by level; the loop checks f against the grown size each round.
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int f = 0; f < all.size(); f++) {
            all.addAll(all.get(f).getChildFragmentManager().getFragments());
        }
        int i = 0;
        for (Fragment f : all) {
            // i counts only matching fragments, so index 1 is the second match in that order, for
            // example the second DailyOnlineTestFragment.
            if (type.isInstance(f) && i++ == index) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void await(BooleanSupplier condition) {
        TestBackend.await(condition);
    }

    /** Lays the window out at the screen size, so lists bind their rows. */
    private static void layout(View view) {
        View root = view.getRootView();
        // Exact measure specs force 320 by 470 pixels, whatever size the views ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 470);
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for positions that fit after layout, so the row is
        // scrolled into range and the window laid out before its holder is looked up.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        view.performClick();
        // TestBackend.await gets a condition that is already true, so the call serves only for the
        // processing it does before checking, which lets the click's follow-up work run.
        TestBackend.await(() -> true);
    }

    /** A finger drag on the refresh layout: down pulls to refresh, up loads more. */
    private static void pull(View refresh, boolean down) {
        long t = SystemClock.uptimeMillis();
        // Down drags from y 100 to 400 and up drags from 400 to 100, both at x 100; the first move
        // is small, the second covers the rest, and the up event repeats the last point.
        float[] ys = down ? new float[]{100, 120, 400, 400} : new float[]{400, 380, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Events are one millisecond apart from the same down time, and each is recycled once
            // dispatched.
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], 100, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private String nextWebPage() {
        // Reads and removes the next started intent; its url extra is the page that
        // MainWebViewActivity.start would open.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("url");
    }

    private static void assertPage(String url, String route) {
        // The URL is the failure message, so a mismatch shows which page was opened.
        assertTrue(url, url.contains("/#" + route));
    }

    @Test
    public void homeLoadsUserVersionDotsAndLevelUp() throws Exception {
        BackendServer.Account account = signIn("13900000001", "GRADE_THREE-1");
        // One sign call before launch brings 5 credits, which meets the lowered bound of the
        // second level seeded above.
        ServiceGenerator.createService(IndexService.class).sign(account.id).blockingFirst();
        // Cleared, so the version asserted below must come from this launch.
        MainApplication.setAppVersion(null);
        launch();
        // The level-up dialog is a framework fragment, so it is looked up through
        // getFragmentManager, not the support manager.
        await(() -> activity.getFragmentManager().findFragmentByTag("levelUp") != null);
        View level = activity.getFragmentManager().findFragmentByTag("levelUp").getView();
        assertEquals("恭喜你升级为秀才", ((TextView) level.findViewById(R.id.levelup_text)).getText().toString());
        assertEquals(5, MainApplication.getUserInfo().getTotalCredit());
        assertEquals(5, LoginLocalDataSource.getUserCredit());
        assertEquals(2, MainApplication.getAppVersion().getVersion());
        HomeFragment home = find(HomeFragment.class, 0);
        // For this account in GRADE_THREE-1, the work and test dots show and the study dot stays
        // INVISIBLE.
        await(() -> home.workPoint.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.testPoint.getVisibility());
        assertEquals(View.INVISIBLE, home.studyPoint.getVisibility());
    }

    @Test
    public void unreadPrivacyPromptOpensPrivacyPage() throws Exception {
        // With privacyRead set to false, the screen must prompt about the privacy page.
        signIn("13900000002", "DEFAULT").privacyRead = false;
        launch();
        await(() -> ShadowDialog.getLatestDialog() instanceof TbcDialog);
        // The buttons are reached by position: the content view's first child, then its third
        // child; the second button is the one that opens the page.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        assertEquals("前去查看", ((TextView) buttons.getChildAt(1)).getText().toString());
        click(buttons.getChildAt(1));
        assertPage(nextWebPage(), "/privacy");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void userWithoutBookChoosesOneThenSeesChapters() throws Exception {
        BackendServer.Account account = signIn("13900000003", "DEFAULT");
        launch();
        DailyPracticeFragment practice = find(DailyPracticeFragment.class, 0);
        // The book chooser popup opens by itself for this account, which has no book yet, and the
        // chapter list shows its empty view meanwhile.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        await(() -> practice.emptyView.getVisibility() == View.VISIBLE);
        RecyclerView grid = popup.getContentView().findViewById(R.id.popup_recycler);
        click(row(grid, 3));   // 三年级
        click(row(grid, 11));  // 上册(秋季): its editions load
        // Once the editions load, the grid holds 18 items; an edition must be chosen before
        // confirming.
        await(() -> grid.getAdapter().getItemCount() == 18);
        popup.getContentView().findViewById(R.id.popup_confirm_btn).performClick();
        // Confirming without an edition is refused with a toast, and the popup stays open.
        assertTrue(ShadowToast.showedToast("请选择练习册版本!"));
        assertTrue(popup.isShowing());
        click(row(grid, 16));  // 人教版
        click(popup.getContentView().findViewById(R.id.popup_confirm_btn));
        assertFalse(popup.isShowing());
        // After confirming, 3 chapters load and the header shows the chosen grade, term and
        // edition as a path.
        await(() -> practice.dailyPracticeAdapter.getItemCount() == 3
                && "三年级/上册(秋季)/人教版".equals(practice.textView.getText().toString()));
        assertEquals(View.GONE, practice.emptyView.getVisibility());
        View first = row(practice.recyclerView, 0);
        ImageView third = first.findViewById(R.id.star_three);
        // Star images are checked by the resource they were created from: row 0's third star is
        // lit and row 2's first star is black.
        assertEquals(R.drawable.star_light, shadowOf(third.getDrawable()).getCreatedFromResId());
        ImageView unlit = row(practice.recyclerView, 2).findViewById(R.id.star_one);
        assertEquals(R.drawable.star_black, shadowOf(unlit.getDrawable()).getCreatedFromResId());
        click(first.findViewById(R.id.daily_content));
        assertPage(nextWebPage(), "/recruit/c11?name=");
        // The star area opens a dialog with the star rules.
        click(first.findViewById(R.id.star_layout));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonTipDialog);
        TextView rules = ShadowDialog.getLatestDialog().findViewById(R.id.exit_content);
        assertTrue(rules.getText().toString().contains("正确率60%以上得1颗"));
        // refresh reloads the chapters of the book the server now holds
        account.bookId = "b2";
        // The refresh layout needs a size before a drag on it can register.
        layout(practice.refreshLayout);
        pull(practice.refreshLayout, true);
        // The reload follows the server's new book b2, which yields 2 chapters.
        await(() -> practice.dailyPracticeAdapter.getItemCount() == 2);
    }

    @Test
    public void dailyWorkPagesAndOpensItsPages() throws Exception {
        signIn("13900000004", "GRADE_THREE-1");
        launch();
        HomeFragment home = find(HomeFragment.class, 0);
        click(home.mHomeWork);
        assertEquals(1, home.viewPager.getCurrentItem());
        DailyWorkFragment work = find(DailyWorkFragment.class, 0);
        // The first page holds 10 works; binding row 9, the last one, and then pulling up loads
        // the second page, for 13 in all.
        await(() -> work.daillyWorkAdapter.getItemCount() == 10);
        row(work.mRecyclerView, 9);
        pull(work.refreshLayout, false);
        await(() -> work.daillyWorkAdapter.getItemCount() == 13);
        layout(work.refreshLayout);
        // Back at the top, laid out before and after the scroll, a pull down reloads the first
        // page only, so the count drops back to 10.
        work.mRecyclerView.scrollToPosition(0);
        layout(work.refreshLayout);
        pull(work.refreshLayout, true);
        await(() -> work.daillyWorkAdapter.getItemCount() == 10);
        // Row 2's work w3 is unfinished, so its button starts answering; row 0's w1 is finished,
        // so start opens the report of result wr1 and restart answers it again.
        click(row(work.mRecyclerView, 2).findViewById(R.id.daily_work_start));
        assertPage(nextWebPage(), "/answerQWork?paperId=w3");
        View done = row(work.mRecyclerView, 0);
        click(done.findViewById(R.id.daily_work_start));
        assertPage(nextWebPage(), "/gradeReport?resultId=wr1");
        click(done.findViewById(R.id.daily_work_restart));
        assertPage(nextWebPage(), "/answerQWork?paperId=w1");
    }

    @Test
    public void reloadAnsweredAfterTheScreenClosedIsDropped() throws Exception {
        signIn("13900000008", "GRADE_THREE-1");
        launch();
        DailyWorkFragment work = find(DailyWorkFragment.class, 0);
        await(() -> work.daillyWorkAdapter.getItemCount() == 10);
        layout(work.refreshLayout);
        // The refresh request is still in flight when the activity is destroyed on the next line.
        pull(work.refreshLayout, true);
        controller.pause().stop().destroy();
        // what would crash the app reaches RxJava's error handler
        List<Throwable> crashes = new ArrayList<>();
        // RxJavaPlugins' handler receives errors that no subscriber is left to take; collecting
        // them instead of throwing lets the test assert that there were none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Waits one second of wall-clock time so the answer to the refresh can arrive after
        // destruction.
        long answered = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > answered);
        // Resetting restores the default handler so later tests are unaffected.
        RxJavaPlugins.reset();
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void userWithoutClassGetsAddClassLink() throws Exception {
        BackendServer.Account account = signIn("13900000005", "DEFAULT");
        launch();
        DailyWorkFragment work = find(DailyWorkFragment.class, 0);
        // A user in the DEFAULT class gets the add-class link instead of the empty view, and no
        // work dot.
        await(() -> work.dailyWorkAddClass.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, work.emptyView.getVisibility());
        assertEquals(View.INVISIBLE, find(HomeFragment.class, 0).workPoint.getVisibility());
        click(work.dailyWorkAddClass);
        // The link carries the account id.
        assertPage(nextWebPage(), "/addClass/" + account.id);
    }

    @Test
    public void finishedClassBoxIsClaimedOnce() throws Exception {
        BackendServer.Account account = signIn("13900000006", "GRADE_THREE-1");
        launch();
        DailyWorkFragment work = find(DailyWorkFragment.class, 0);
        await(() -> work.daillyWorkAdapter.getItemCount() == 10);
        // not the whole class has finished: the box rules
        click(row(work.mRecyclerView, 1).findViewById(R.id.work_box));
        // That box answers with a rules tip, which is dismissed so the next dialog can be told
        // apart from it.
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonTipDialog);
        ShadowDialog.getLatestDialog().dismiss();
        click(row(work.mRecyclerView, 0).findViewById(R.id.work_box));
        // Row 0's box, for result wr1, is claimed: the server records the box, adds 10 coins, and
        // the reward dialog shows +10.
        await(() -> ShadowDialog.getLatestDialog() instanceof WorkDialog);
        assertTrue(account.boxes.containsKey("wr1"));
        assertEquals(10, account.coin);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+ 10", ((TextView) reward.findViewById(R.id.get_score_tv)).getText().toString());
        // the box animation's timer ends after its one change
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-")));
        // After the animation, the reward dialog is still the latest and the list still holds 10
        // works.
        await(() -> ShadowDialog.getLatestDialog() == reward && work.daillyWorkAdapter.getItemCount() == 10);
        ImageView box = row(work.mRecyclerView, 0).findViewById(R.id.work_box);
        // The claimed box turns to close_box; clicking it again only shows a toast, and the coins
        // stay at 10.
        await(() -> R.drawable.close_box == shadowOf(box.getDrawable()).getCreatedFromResId());
        click(box);
        assertTrue(ShadowToast.showedToast("该宝箱已领取"));
        assertEquals(10, account.coin);
    }

    @Test
    public void onlineTestsListBothKinds() throws Exception {
        signIn("13900000007", "DEFAULT");
        launch();
        DailyOnlineFragment online = find(DailyOnlineFragment.class, 0);
        DailyOnlineTestFragment mole = find(DailyOnlineTestFragment.class, 0);
        DailyOnlineTestFragment enter = find(DailyOnlineTestFragment.class, 1);
        // the pages belong to their hosts, so they live and are restored with them
        assertEquals(online, mole.getParentFragment());
        assertEquals(find(HomeFragment.class, 0), online.getParentFragment());
        // The first page has the type MOLE and loads 3 tests; the second page has none until its
        // tab is chosen, and then 2.
        assertEquals("MOLE", mole.onlineType);
        await(() -> mole.dailyOnlineAdapter.getItemCount() == 3);
        assertEquals(0, enter.dailyOnlineAdapter.getItemCount());
        // Row 0's test is done and opens report er1; row 1's test is open, and its button starts
        // answering paper e2.
        click(row(mole.mRecycleView, 0).findViewById(R.id.test_button));
        assertPage(nextWebPage(), "testReport?resultId=er1");
        Button start = row(mole.mRecycleView, 1).findViewById(R.id.test_button);
        assertEquals("进入", start.getText().toString());
        click(start);
        assertPage(nextWebPage(), "answerQTest?paperId=e2");
        click(online.enterLayout);
        assertEquals(1, online.viewPager.getCurrentItem());
        await(() -> enter.dailyOnlineAdapter.getItemCount() == 2);
    }
}

/*
 * Drives the Course and Knowledge tabs of a started IndexActivity under Robolectric and checks
 * what a local BackendServer puts into their lists. Each test gets a fresh server and a signed-in
 * activity from setUp, then reaches a list fragment through list. It waits with TestBackend.await
 * until the adapter reaches an expected count, and calls LmTests.frame so rows are laid out before
 * it reads them. Taps on rows, purchase buttons and labels are checked through the web url the
 * activity starts next, through dialogs, or through the server's account record.
 */
package com.privavan.lm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.app.core.engine.engine.ServiceGenerator;
import com.privavan.index.IndexActivity;
import com.privavan.me.api.PayService;
import com.privavan.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The Course and Knowledge tabs of IndexActivity against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningMaterialsTest {
    /**
     * A new server is started for each test, and the tests read and change its account and order
     * state directly, so no test depends on what another left behind.
     */
    private BackendServer server;
    private IndexActivity activity;

    /**
     * The server must be running before the activity is built, because LmTests.index signs the
     * user in against it.
     */
    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        activity = LmTests.index(server);
    }

    @After
    public void tearDown() {
        // The server is stopped after each test so that the next setUp can start a new one.
        server.stop();
    }

    /**
     * As used below, tab 1 holds the course list and tab 2 the knowledge lists; page picks the
     * child page of that tab's pager.
     */
    private Fragment list(int tab, int page) {
        return LmTests.list(activity, tab, page);
    }

    @Test
    public void courseTabListsCoursesThatOpenTheirPages() {
        // The cast fails the test at once if page 0 of tab 1 holds some other fragment.
        MicroCourseFragment course = (MicroCourseFragment) list(1, 0);
        RecyclerView rv = course.recyclerView;
        // The list fills asynchronously, so the count is awaited first; frame then lays the rows
        // out so findViewHolderForAdapterPosition returns a holder rather than null.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 4);
        LmTests.frame();
        assertEquals("时分秒微课", LmTests.text(rv, 0, R.id.ml_item_title));
        assertEquals("三年级", LmTests.text(rv, 0, R.id.ml_item_grade));
        assertEquals("20云币", LmTests.text(rv, 0, R.id.ml_item_purchase));
        // Clicking the first row is expected to start the web page for course m1's STORE detail.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(LmTests.nextWebUrl(activity).contains("/#/detail/m1/STORE"));
    }

    @Test
    public void knowledgeTabPagesPapersAndListsMaterials() {
        MicroLessonFragment papers = (MicroLessonFragment) list(2, 0);
        RecyclerView rv = papers.recyclerView;
        // The first load yields 10 rows, and the later load-more raises the count to 12, so the
        // second page adds 2.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 10);
        LmTests.frame();
        assertEquals("试卷", LmTests.text(rv, 0, R.id.ml_item_type));
        // scrolled to the end, a pull up loads page 2; at the top a pull down reloads page 1
        rv.scrollBy(0, 100000);
        LmTests.drag(papers.refreshLayout, false);
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 12);
        LmTests.frame();
        // Back at the top the drag runs downward, and the count falling from 12 to 10 shows the
        // list was replaced by page 1 rather than appended.
        rv.scrollBy(0, -100000);
        LmTests.drag(papers.refreshLayout, true);
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 10);

        // Page 1 of the Knowledge tab holds the materials, and its type label tells them apart
        // from the papers.
        MicroLessonFragment materials = (MicroLessonFragment) list(2, 1);
        TestBackend.await(() -> materials.recyclerView.getAdapter().getItemCount() == 3);
        LmTests.frame();
        assertEquals("学习资料", LmTests.text(materials.recyclerView, 0, R.id.ml_item_type));
        // With rows present, the empty view stays hidden.
        assertEquals(View.GONE, materials.emptyView.getVisibility());
    }

    /** Picks rows of the grade/term popup opened from the grade label, then confirms. */
    private void filter(Fragment lm, int... rows) {
        // The grade label opens the popup, and Robolectric's latest popup window is the one that
        // was just opened.
        lm.getView().findViewById(R.id.lm_grade_text).performClick();
        View popup = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView grid = popup.findViewById(R.id.popup_recycler);
        // The grid is laid out first so that holders exist for the visible rows.
        LmTests.frame();
        for (int row : rows) {
            // Scrolling first brings a far row such as 13 into the laid-out range; without it the
            // holder lookup could return null.
            grid.scrollToPosition(row);
            LmTests.frame();
            grid.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        // The picks take effect through the confirm button, and the frame after it lets the label
        // change and the reload begin.
        popup.findViewById(R.id.popup_confirm_btn).performClick();
        LmTests.frame();
    }

    @Test
    public void gradeTermFilterRelabelsAndReloadsTheLists() {
        MicroLessonFragment papers = (MicroLessonFragment) list(2, 0);
        RecyclerView rv = papers.recyclerView;
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 10);
        // The grade label and its popup belong to the parent Knowledge fragment, not to the paper
        // page.
        Fragment knowledge = papers.getParentFragment();
        // rows of the popup: 4 = 四年级, 13 = 下册(春季)
        filter(knowledge, 4, 13);
        TextView label = knowledge.getView().findViewById(R.id.lm_grade_text);
        assertEquals("四年级（下）", label.getText().toString());
        // Only two papers match the chosen grade and term, so the count drops from 10 to 2.
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 2);
        LmTests.frame();
        assertEquals("四年级下册期中试卷", LmTests.text(rv, 0, R.id.ml_item_title));

        // 九年级: the server has nothing, the empty view shows
        filter(knowledge, 9);
        // Only the grade row was picked this time, yet the label still ends in （下）, so the earlier
        // term choice is kept.
        assertEquals("九年级（下）", label.getText().toString());
        TestBackend.await(() -> papers.emptyView.getVisibility() == View.VISIBLE);
        // The adapter is emptied rather than keeping the two earlier rows.
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void buyingAPaperTakesCoinsOrOpensTheRechargePage() {
        MicroLessonFragment papers = (MicroLessonFragment) list(2, 0);
        RecyclerView rv = papers.recyclerView;
        TestBackend.await(() -> rv.getAdapter().getItemCount() == 10);
        LmTests.frame();
        // This is the server's live record, so its coin and bought fields change as the app makes
        // purchases.
        BackendServer.Account account = server.account("13800000001");

        // no coins: the dialog's button opens the coin page with auto pay
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ml_item_purchase).performClick();
        // The dialog appears only after the purchase request returns, so the test waits until one
        // is showing.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.material_go_purchase_text).performClick();
        assertTrue(LmTests.nextWebUrl(activity).contains("/#/myCoin?autoPay=true"));
        // Opening the coin page also closes the dialog.
        assertFalse(dialog.isShowing());

        // a paid recharge order of 30 + 3 coins, then the paper of 10 coins is bought
        ServiceGenerator.createService(PayService.class).aliPay(account.id, null, null, "30", "30", "3",
                "RECHARGE", "1", "g2", "127.0.0.1", "30云币").blockingFirst();
        // The purchase below relies on this last order being marked paid: 30 + 3 gives 33 coins,
        // and 33 less the 10-coin paper gives the 23 asserted.
        server.markOrderPaid(server.lastOrderNumber());
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ml_item_purchase).performClick();
        // The row's purchase text turning to 已购买 marks the end of the purchase round trip.
        TestBackend.await(() -> "已购买".equals(LmTests.text(rv, 0, R.id.ml_item_purchase)));
        assertEquals(23, account.coin);
        assertTrue(account.bought.contains("p1"));

        // already bought: a tap asks nothing more
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ml_item_purchase).performClick();
        LmTests.frame();
        assertEquals(23, account.coin);
        // The latest dialog is still the one from the first tap, so the third tap opened no new
        // one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void myMaterialsOpensItsPage() {
        // The My Materials entry sits on the Knowledge tab's parent fragment; page 0 is fetched
        // only to reach it.
        Fragment knowledge = list(2, 0).getParentFragment();
        knowledge.getView().findViewById(R.id.lm_my_material).performClick();
        LmTests.frame();
        assertTrue(LmTests.nextWebUrl(activity).contains("/#/myResource"));
    }
}

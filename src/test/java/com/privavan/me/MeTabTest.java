/*
 * Opens IndexActivity's fourth tab and checks the Me fragment against the server account. It
 * covers the header values, the daily sign-in, and where each module row and quick entry leads.
 * Web pages are compared by their route and native screens by their class name, both read through
 * opened() in MeTestSupport.
 */
package com.privavan.me;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.privavan.MainApplication;
import com.privavan.R;
import com.privavan.index.IndexActivity;
import com.privavan.index.ui.MeMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** E1-E4: the Me tab of IndexActivity. */
public class MeTabTest extends MeTestSupport {

    /**
     * Selecting tab index 3 shows the Me fragment, which is then looked up by type among the
     * fragment manager's fragments; an AssertionError is thrown when none is found.
     */
    private View openMeTab() {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((TabLayout) index.findViewById(R.id.tl_index_tabs_Tab)).getTabAt(3).select();
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeMainFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no Me tab");
    }

    /**
     * Reads from the fragment's view rather than an activity, unlike the helper of the same name
     * in MeTestSupport.
     */
    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheUserAndTheGoodsAreStored() {
        // The coin count is set on the server account before the tab loads, so the header must
        // show 12.
        me.coin = 12;
        View tab = openMeTab();
        idleUntil(() -> "12".equals(text(tab, R.id.me_info_coin)));
        assertEquals(me.realName, text(tab, R.id.me_info_name));
        // A new student starts with 0 points.
        assertEquals("0", text(tab, R.id.me_info_point));
        // The goods list is kept in MainApplication once it loads, and its first entry has id g1.
        idleUntil(() -> MainApplication.getGoodsInfo() != null);
        assertEquals("g1", MainApplication.getGoodsInfo().getList().get(0).getId());
    }

    @Test
    public void signsInOnceADay() {
        View tab = openMeTab();
        TextView sign = tab.findViewById(R.id.me_sign_tv);
        idleUntil(() -> me.realName.equals(text(tab, R.id.me_info_name)));
        // One sign-in adds 5 points and changes the label, which is waited for through the point
        // field.
        click(sign);
        idleUntilToast("签到成功，积分+5");
        idleUntil(() -> "5".equals(text(tab, R.id.me_info_point)));
        assertEquals("已签到", sign.getText().toString());
        // a signed label asks nothing of the server
        int toasts = ShadowToast.shownToastCount();
        click(sign);
        idleUntil(() -> true);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The server holds exactly one sign-in day, and it is today.
        assertEquals(1, me.signDays.size());
        assertEquals(LocalDate.now(), me.signDays.iterator().next());
    }

    @Test
    public void modulesAndQuickEntriesOpenTheirPages() {
        View tab = openMeTab();
        RecyclerView grid = tab.findViewById(R.id.recyclerView);
        // Waits for all 8 module rows to load.
        idleUntil(() -> grid.getAdapter().getItemCount() == 8);
        // Drains the intents already started while opening the tab, so each opened() below reads
        // the one its own click started.
        while (nextStarted() != null) {
        }
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            clickRow(grid, i);
            opened.add(opened());
        }
        // The quick-entry rows, and the avatar, follow the 8 modules in the expected list.
        for (int id : new int[]{R.id.me_history_result_rl, R.id.me_learn_analysis_rl, R.id.me_question_bank_rl,
                R.id.me_rank, R.id.scan, R.id.me_info_avatar}) {
            click(tab.findViewById(id));
            opened.add(opened());
        }
        // Credit and add-class routes end with the user's id; invite, settings, rank, scan and
        // profile open native screens.
        assertEquals(Arrays.asList("/myCredit/" + me.id, "/myCoin", "/addClass/" + me.id, "/myResource",
                "InviteActivity", "/newsCenter", "/helpFeedBack", "MeSettingActivity",
                "/historyGrade", "/studyAnalyze", "/myQuestion", "RankActivity", "ScanActivity", "MeInfoActivity"), opened);
    }
}

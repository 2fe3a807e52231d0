/*
 * Opens the search screens from the Course and Knowledge tabs of a signed-in IndexActivity and
 * checks their results, paging, history and purchase flow against a local BackendServer. The open
 * helper taps a tab's search box, checks which activity the tap asked for, and builds that
 * activity from the same intent, so the screen gets whatever extras the tab passed. Setting text
 * in searchEt starts each search. Results arrive asynchronously, so the tests wait on the header
 * text, adapter counts or view visibility rather than asserting at once.
 */
package com.privavan.lm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privavan.R;
import com.privavan.index.IndexActivity;
import com.privavan.lm.util.SearchHistoryUtil;
import com.privavan.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;

/**
 * The search screens opened from the Course and Knowledge tabs, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * A new server is started for each test and stopped in tearDown.
     */
    private BackendServer server;
    private IndexActivity index;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        index = LmTests.index(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the search box of a tab and starts the screen it asks for. */
    private <T extends android.app.Activity> T open(int tab, Class<T> screen) {
        // The search box is on the tab's parent fragment, which is reached through page 0 of its
        // pager.
        LmTests.list(index, tab, 0).getParentFragment().getView().findViewById(R.id.lm_search_layout).performClick();
        LmTests.frame();
        Intent intent = shadowOf(index).getNextStartedActivity();
        // The test fails here if the tab asked for a different screen than expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Robolectric records the start request without launching anything, so the test builds the
        // screen from the captured intent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void materialSearchCountsPagesKeepsHistoryAndSearchesAgain() {
        SearchMaterialActivity search = open(2, SearchMaterialActivity.class);
        TextView header = search.searchContentHeader;
        // Setting the text is enough to start a search; no submit button is pressed.
        search.searchEt.setText("试卷");
        // The header spells the total in Chinese numerals: twelve matches, of which the first page
        // shows 10.
        TestBackend.await(() -> "共找到一十二个结果".equals(header.getText().toString()));
        assertEquals(10, search.recyclerView.getAdapter().getItemCount());
        // The history panel is hidden while results are shown.
        assertEquals(View.GONE, search.searchHistoryLayout.getVisibility());
        // no coins: the purchase offers the coin page with auto pay
        LmTests.frame();
        search.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ml_item_purchase).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.material_go_purchase_text).performClick();
        assertTrue(LmTests.nextWebUrl(search).contains("/#/myCoin?autoPay=true"));
        LmTests.frame();
        // Reaching the end first lets the pull up load the remaining 2 of the 12 matches.
        search.recyclerView.scrollBy(0, 100000);
        LmTests.drag(search.refreshLayout, false);
        TestBackend.await(() -> search.recyclerView.getAdapter().getItemCount() == 12);
        // The term that was searched now shows as a single history tag.
        TestBackend.await(() -> search.flowLayout.getChildCount() == 1);

        // no result: the empty view; an empty box: the history again
        search.searchEt.setText("xyz");
        TestBackend.await(() -> search.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("共找到零个结果", header.getText().toString());
        // Text of spaces only counts as empty: the history comes back and the results are hidden.
        search.searchEt.setText("  ");
        assertEquals(View.VISIBLE, search.searchHistoryLayout.getVisibility());
        assertEquals(View.GONE, search.searchContentLayout.getVisibility());
        TestBackend.await(() -> search.flowLayout.getChildCount() == 2);
        // History is stored newest first, so xyz comes before 试卷.
        assertEquals(Arrays.asList("xyz", "试卷"), SearchHistoryUtil.getSearchHistory());

        // a history tag searches again
        search.flowLayout.getChildAt(1).performClick();
        // Under that order, tag 1 is 试卷, so the search runs again and the first page of 10 rows
        // returns.
        TestBackend.await(() -> search.searchContentLayout.getVisibility() == View.VISIBLE
                && search.recyclerView.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, search.emptyView.getVisibility());

        // Clearing removes both the tags on screen and the stored history.
        search.findViewById(R.id.lm_search_history_clear).performClick();
        LmTests.frame();
        assertEquals(0, search.flowLayout.getChildCount());
        assertEquals(Collections.emptyList(), SearchHistoryUtil.getSearchHistory());
        // Cancel finishes the search screen.
        search.findViewById(R.id.lm_search_history_cancel).performClick();
        LmTests.frame();
        assertTrue(search.isFinishing());
    }

    @Test
    public void courseSearchFindsCoursesOnly() {
        // Tab 1 opens the course search screen, not the material one.
        SearchCourseActivity search = open(1, SearchCourseActivity.class);
        search.searchEt.setText("口");
        // Only one course matches the single character, and the row that comes back is a course
        // title.
        TestBackend.await(() -> "共找到一个结果".equals(search.searchContentHeader.getText().toString()));
        LmTests.frame();
        assertEquals("乘法口诀微课", LmTests.text(search.recyclerView, 0, R.id.ml_item_title));
    }
}

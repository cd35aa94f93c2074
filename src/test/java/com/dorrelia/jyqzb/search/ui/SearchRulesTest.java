/*
 * Checks two search rules against the stub server. A blank keyword is refused on the
 * purchase-intent and contact searches, with a toast and no change to paging or rows. The keyword
 * search keeps no blank word in its history. A realtime-bidding result search for a word with no
 * match ends on the status view's no-data layout.
 */
package com.dorrelia.jyqzb.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.search.history.SearchHistoryStore;
import app.status.StatusView;
import support.StubServerTest;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest extends StubServerTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every screen built below starts with a logged-in session.
        TestSupport.loginDemoUser();
    }

    @Test
    public void emptyKeywordIsRefusedOrNotKept() throws Exception {
        SearchPurchaseIntentActivity intents = Robolectric.buildActivity(SearchPurchaseIntentActivity.class).setup().get();
        ListView rows = SearchJobsTest.listOf(intents.myFragment);
        // The row count before the refused click; it is compared afterwards to show the list was
        // not reloaded or extended.
        int shown = rows.getCount();
        intents.binding.tvSearch.performClick();
        assertEquals("请输入主营行业或产品", ShadowToast.getTextOfLatestToast());
        // The page counter must still read 2 after the click, so the refused search did not
        // restart paging.
        assertEquals(2, intents.myFragment.mCurrentPage);
        assertEquals(shown, rows.getCount());

        SearchContactActivity contracts = Robolectric.buildActivity(SearchContactActivity.class).setup().get();
        SearchJobsTest.listOf(contracts.myFragment);
        contracts.binding.tvSearch.performClick();
        // The count is 2 because this second refused click adds one toast to the one raised on the
        // purchase-intent screen earlier in the same test.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(2, contracts.myFragment.mCurrentPage);

        // The keyword search itself has no check: it searches everything and keeps no empty word.
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Two spaces rather than an empty field, so a word that is only blanks must also stay out
        // of the history.
        page.binding.tvSearchInput.setText("  ");
        page.binding.tvSearch.performClick();
        assertTrue(SearchHistoryStore.getSearchHistory().isEmpty());
        // Touching the input after the blank search must leave the history panel GONE, which
        // matches the empty store.
        page.binding.tvSearchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.GONE, page.binding.shsHistory.getVisibility());
    }

    @Test
    public void searchWithoutMatchShowsTheNoDataView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchRealtimeBiddingResultActivity.class)
                .putExtra("SearchRealtimeBiddingResultFromType", 6);
        SearchRealtimeBiddingResultActivity page = Robolectric.buildActivity(SearchRealtimeBiddingResultActivity.class, intent).setup().get();
        SearchJobsTest.listOf(page.myFragment);
        page.binding.tvSearchInput.setText("潜水艇");
        page.binding.tvSearch.performClick();
        StatusView status = page.myFragment.statusView;
        // Waits for the answer to arrive: until the switcher exists and shows its first child, the
        // no-data layout may not be set yet.
        TestSupport.idleUntil(() -> status.viewSwitcher != null && status.viewSwitcher.getDisplayedChild() == 0);
        assertEquals(View.VISIBLE, status.noDataLayout.getVisibility());
        // Compared in escaped form, letter for letter, with the text the status view shows when no
        // data came back.
        assertEquals("\u672a\u83b7\u53d6\u5230\u60a8\u9700\u8981\u7684\u6570\u636e", status.noDataText.getText().toString());
    }
}

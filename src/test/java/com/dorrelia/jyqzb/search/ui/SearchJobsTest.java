/*
 * Robolectric tests of the search screens against the stub server. They cover the hot and
 * subscribed words on the home search tab, and keyword search on each of SearchActivity's four
 * tabs together with its history. They also cover the area, date and more filters of the realtime
 * bidding results, the award, purchase-intent and contract search pages, and tab paging. A final
 * test checks pages rebuilt by recreate. Each test opens a screen and then builds any recorded
 * start intent as a real activity. It polls with idleUntil until stub data has arrived. The
 * helpers work together: listOf waits for a fragment's first page, all checks that every row
 * mentions a word, and tap finds a view by its exact text and clicks it the way a user would.
 */
package com.dorrelia.jyqzb.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.home.ui.HomeActivity;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.base.BaseFragment;
import support.StubServerTest;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends StubServerTest {

    /**
     * The pool the first hot word must come from; the tab shows ten of these twelve at a time, so
     * the check is for membership, not for a fixed word.
     */
    private static final List<String> HOT_WORDS = Arrays.asList("医疗设备", "道路改造", "信息系统", "绿化", "办公家具",
            "消防", "物业管理", "教学设备", "监控", "运维服务", "照明", "实验室");

    @Test
    public void hotWordsAndSubscribedWordsOpenASearch() throws Exception {
        TestSupport.loginDemoUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SearchFragment tab = find(home, SearchFragment.class);
        // Both word lists fill asynchronously; the wait lasts until ten hot words and three
        // subscribed words are shown.
        TestSupport.idleUntil(() -> tab.binding.wllHotWords.getChildCount() == 10
                && tab.binding.wllSubscribeWords.getChildCount() == 3);
        TextView first = (TextView) tab.binding.wllHotWords.getChildAt(0);
        assertTrue(HOT_WORDS.contains(first.getText().toString()));
        assertEquals("设备", ((TextView) tab.binding.wllSubscribeWords.getChildAt(0)).getText().toString());

        // A hot word starts SearchActivity with the word as searchKeyWord.
        first.performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(first.getText().toString(), search.getStringExtra("searchKeyWord"));

        // assertNotSame compares view identity, so a fresh set of ten views passes even if the
        // same word happens to come first again.
        tab.binding.btnChangeHotWords.performClick();
        assertEquals(10, tab.binding.wllHotWords.getChildCount());
        assertNotSame(first, tab.binding.wllHotWords.getChildAt(0));

        // The second subscribed word opens a search that shows the word in its input, and every
        // row on tab 0 contains it.
        tab.binding.wllSubscribeWords.getChildAt(1).performClick();
        search = shadowOf(home).getNextStartedActivity();
        assertEquals("系统", search.getStringExtra("searchKeyWord"));
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertEquals("系统", page.binding.tvSearchInput.getText().toString());
        assertTrue(all(listOf(page, 0), "系统"));

        // btnSearch opens SearchActivity plainly, while btnRealtimeBidding passes 5 as
        // SearchRealtimeBiddingResultFromType.
        tab.binding.btnSearch.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tab.binding.btnRealtimeBidding.performClick();
        assertEquals(5, shadowOf(home).getNextStartedActivity().getIntExtra("SearchRealtimeBiddingResultFromType", 0));
    }

    @Test
    public void keywordSearchOnEveryTabKeepsHistory() throws Exception {
        TestSupport.loginDemoUser();
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // One word per tab, in tab order; types holds the contentId prefix expected on that tab,
        // so the tab at index 2 must show only P ids for 采购.
        String[] words = {"设备", "设备", "采购", "合同"};
        String[] types = {"T", "A", "P", "C"};
        for (int tab = 0; tab < 4; tab++) {
            page.binding.tlSubscribe.getTabAt(tab).select();
            ListView list = listOf(page, tab);
            // The word is typed after a leading space; the rows must still contain the bare word.
            page.binding.tvSearchInput.setText(" " + words[tab]);
            page.binding.tvSearch.performClick();
            String word = words[tab];
            // The wait needs every row to hold the word and more than one row, so a partly loaded
            // list does not count.
            TestSupport.idleUntil(() -> all(list, word) && list.getCount() > 1);
            for (int i = 0; i < list.getCount(); i++) {
                assertTrue(((SubscribeItem) list.getItemAtPosition(i)).contentId.startsWith(types[tab]));
            }
        }

        // A fresh page reads the stored history: touching the input shows it with the newest
        // search first, so the last three searches come back as 合同, 采购, 设备.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A raw ACTION_DOWN is dispatched instead of a click, because the history opens on a touch
        // of the input.
        again.binding.tvSearchInput.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, again.binding.shsHistory.getVisibility());
        ListView history = (ListView) again.binding.shsHistory.getChildAt(0);
        assertEquals(Arrays.asList("合同", "采购", "设备"), Arrays.asList(history.getItemAtPosition(0),
                history.getItemAtPosition(1), history.getItemAtPosition(2)));
        ListView list = listOf(again, 0);
        // Choosing position 1 puts 采购 into the input, hides the history and reruns the search on
        // tab 0.
        history.performItemClick(null, 1, 1);
        assertEquals("采购", again.binding.tvSearchInput.getText().toString());
        assertEquals(View.GONE, again.binding.shsHistory.getVisibility());
        TestSupport.idleUntil(() -> all(list, "采购"));
    }

    @Test
    public void areaDateAndMoreFiltersNarrowTheResults() throws Exception {
        // The page is opened directly with from type 5 and no login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchRealtimeBiddingResultActivity.class)
                .putExtra("SearchRealtimeBiddingResultFromType", 5);
        SearchRealtimeBiddingResultActivity page = Robolectric.buildActivity(SearchRealtimeBiddingResultActivity.class, intent).setup().get();
        SearchRealtimeBiddingFragment result = page.myFragment;
        ListView list = listOf(result);
        // The first page holds ten rows, and scrolling to the last row loads two more, making
        // twelve.
        assertEquals(10, list.getCount());
        list.setSelection(9);
        TestSupport.idleUntil(() -> list.getCount() == 12);

        // The area popup is only created on the first click, so the wait lasts until areaPopView
        // exists.
        result.binding.filterBar.areaLayout.performClick();
        TestSupport.idleUntil(() -> result.areaPopView != null);
        View popup = result.areaPopView.popupWindow.getContentView();
        // Picking 广东省 loads its city list of four rows; 本省所有城市 then takes every city, and after
        // confirming, the list drops to three rows and the bar joins the three city names with
        // commas.
        tap(popup, "广东省");
        TestSupport.idleUntil(() -> result.areaPopView.binding.lvCity.getCount() == 4);
        tap(popup, "本省所有城市");
        tap(popup, "确定");
        TestSupport.idleUntil(() -> list.getCount() == 3);
        assertEquals("广州市,深圳市,佛山市", result.binding.filterBar.areaText.getText().toString());

        // The date popup exists as soon as it is clicked, and 近七日 narrows the three area-filtered
        // rows to two.
        result.binding.filterBar.dateLayout.performClick();
        popup = result.datePopView.popupWindow.getContentView();
        tap(popup, "近七日");
        tap(popup, "确定");
        TestSupport.idleUntil(() -> list.getCount() == 2);
        assertEquals("近七日", result.binding.filterBar.dateText.getText().toString());

        // The filters stack, so the 工程 option leaves one row, T1002, in the count sequence 12, 3,
        // 2, 1.
        result.binding.filterBar.moreLayout.performClick();
        TestSupport.idleUntil(() -> result.moreFilterPopView != null);
        popup = result.moreFilterPopView.popupWindow.getContentView();
        tap(popup, "工程");
        tap(popup, "确定");
        TestSupport.idleUntil(() -> list.getCount() == 1);
        assertEquals("T1002", ((SubscribeItem) list.getItemAtPosition(0)).contentId);
        assertEquals("工程", result.binding.filterBar.moreText.getText().toString());

        // The remaining row opens its detail with noticeType 5 and its own id.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(5, detail.getIntExtra("noticeType", 0));
        assertEquals("T1002", detail.getStringExtra("noticeId"));
    }

    @Test
    public void awardPurchaseIntentionAndContractSearchesFromTheSearchTab() throws Exception {
        TestSupport.loginDemoUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SearchFragment tab = find(home, SearchFragment.class);

        // The award page opens with the 中标查询 title and five rows; searching 设备 leaves two rows,
        // both containing the word, and the second carries the A prefix.
        tab.binding.btnBidResult.performClick();
        SearchRealtimeBiddingResultActivity awards = Robolectric.buildActivity(SearchRealtimeBiddingResultActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("中标查询", ((TextView) awards.findViewById(R.id.tv_title)).getText().toString());
        ListView list = listOf(awards.myFragment);
        assertEquals(5, list.getCount());
        awards.binding.tvSearchInput.setText("设备");
        awards.binding.tvSearch.performClick();
        TestSupport.idleUntil(() -> list.getCount() == 2 && all(list, "设备"));
        assertTrue(((SubscribeItem) list.getItemAtPosition(1)).contentId.startsWith("A"));

        // The purchase-intent and contract pages are reached the same way, and each narrows to a
        // single row containing its word.
        tab.binding.btnPurchaseIntent.performClick();
        SearchPurchaseIntentActivity intents = Robolectric.buildActivity(SearchPurchaseIntentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView rows = listOf(intents.myFragment);
        intents.binding.tvSearchInput.setText("校园");
        intents.binding.tvSearch.performClick();
        TestSupport.idleUntil(() -> rows.getCount() == 1 && all(rows, "校园"));

        tab.binding.btnPurchaseContract.performClick();
        SearchContactActivity contracts = Robolectric.buildActivity(SearchContactActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView found = listOf(contracts.myFragment);
        contracts.binding.tvSearchInput.setText("教学");
        contracts.binding.tvSearch.performClick();
        TestSupport.idleUntil(() -> found.getCount() == 1 && all(found, "教学"));
    }

    @Test
    public void tabsKeepTheirPagesAndTakeANewWordWhenSelected() throws Exception {
        // Tab 0 is paged up to twelve rows and the other tabs are visited; coming back, it still
        // has twelve, so switching tabs kept its pages instead of reloading them.
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView tenders = listOf(page, 0);
        tenders.setSelection(9);
        TestSupport.idleUntil(() -> tenders.getCount() == 12);
        page.binding.tlSubscribe.getTabAt(1).select();
        ListView awards = listOf(page, 1);
        page.binding.tlSubscribe.getTabAt(3).select();
        // Idling lets the switch to tab 3 finish before tab 0 is selected again.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.binding.tlSubscribe.getTabAt(0).select();
        assertEquals(12, listOf(page, 0).getCount());

        // The word is only typed, not searched; selecting tab 1 is what makes the awards list
        // captured earlier reload with it.
        page.binding.tvSearchInput.setText("设备");
        page.binding.tlSubscribe.getTabAt(1).select();
        TestSupport.idleUntil(() -> all(awards, "设备"));
    }

    @Test
    public void searchPagesKeepOneListOfTheirTypeWhenRecreated() throws Exception {
        TestSupport.loginDemoUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchRealtimeBiddingResultActivity.class)
                .putExtra("SearchRealtimeBiddingResultFromType", 6);
        // Each search page is recreated once; afterwards its fragment_container must hold exactly
        // one child, and the list must still show that page's type.
        SearchRealtimeBiddingResultActivity awards = Robolectric.buildActivity(SearchRealtimeBiddingResultActivity.class, intent)
                .setup().recreate().get();
        assertTrue(((SubscribeItem) listOf(awards.myFragment).getItemAtPosition(0)).contentId.startsWith("A"));
        assertEquals(1, ((ViewGroup) awards.findViewById(R.id.fragment_container)).getChildCount());

        SearchPurchaseIntentActivity intents = Robolectric.buildActivity(SearchPurchaseIntentActivity.class).setup().recreate().get();
        // Called only for its wait, so that the list has arrived before the container is counted.
        listOf(intents.myFragment);
        assertEquals(1, ((ViewGroup) intents.findViewById(R.id.fragment_container)).getChildCount());
        assertEquals(View.VISIBLE, intents.myFragment.binding.filterBar.moreFilter.getVisibility());
        SearchContactActivity contracts = Robolectric.buildActivity(SearchContactActivity.class).setup().recreate().get();
        assertTrue(((SubscribeItem) listOf(contracts.myFragment).getItemAtPosition(0)).contentId.startsWith("C"));
        assertEquals(1, ((ViewGroup) contracts.findViewById(R.id.fragment_container)).getChildCount());

        // SearchActivity still runs a keyword search on tab 0 after it has been rebuilt.
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().recreate().get();
        page.binding.tvSearchInput.setText("设备");
        page.binding.tvSearch.performClick();
        ListView tenders = listOf(page, 0);
        TestSupport.idleUntil(() -> all(tenders, "设备"));
    }

    /**
     * Taps the view showing the text: a row of a list (scrolled to, as a user would), or the
     * nearest clickable view holding it.
     */
    public static void tap(View root, String text) {
        // Idling first lets pending layout and data land before the view tree is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View view = findText(root, text);
        // If no built view shows the text, the list whose adapter holds it is found, and rows are
        // selected from 0 upward until the wanted row is built; the loop stops at the first pass
        // where findText succeeds.
        if (view == null) {
            android.widget.AdapterView<?> rows = findRows(root, text);
            assertTrue("no view shows " + text, rows != null);
            for (int i = 0; view == null; i++) {
                rows.setSelection(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                view = findText(rows, text);
            }
        }
        // Climbs from the matched text to the first ancestor that is either a row, meaning a
        // direct child of an AdapterView, or has its own click listener.
        while (!(view.getParent() instanceof android.widget.AdapterView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        // Rows are clicked through performItemClick with their position and id, so the list's
        // item-click listener runs, as it would for a real tap.
        if (view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> rows = (android.widget.AdapterView<?>) view.getParent();
            int position = rows.getPositionForView(view);
            rows.performItemClick(view, position, rows.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Idling afterwards lets the click's effects run before the caller checks them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The list under the root whose adapter holds a row showing the text. */
    static android.widget.AdapterView<?> findRows(View view, String text) {
        // Each row is built fresh from the adapter with getView(i, null, rows), so rows that are
        // not on screen are found too; the view itself is checked before its children, and the
        // first match in depth-first order wins.
        if (view instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> rows = (android.widget.AdapterView<?>) view;
            for (int i = 0; i < rows.getCount(); i++) {
                if (findText(rows.getAdapter().getView(i, null, rows), text) != null) return rows;
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.AdapterView<?> found = findRows(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findText(View view, String text) {
        // Only an exact match of the whole text counts, not a substring; the search is depth-first
        // and returns the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list of a SearchActivity tab, once the tab's first page has arrived. */
    private static ListView listOf(SearchActivity page, int tab) throws Exception {
        // Each tab's fragment is looked up by the tag "f" followed by its index, so tab 2 is "f2";
        // the wait lasts until the fragment has been added.
        TestSupport.idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("f" + tab) != null);
        return listOf((BaseFragment<?, ?>) page.getSupportFragmentManager().findFragmentByTag("f" + tab));
    }

    /** The result list of a search fragment, once its first page has arrived. */
    static ListView listOf(BaseFragment<?, ?> fragment) throws Exception {
        // The list is looked up by R.id.list_view under the binding root, so one helper serves
        // every search fragment type.
        TestSupport.idleUntil(() -> fragment.binding != null
                && ((ListView) fragment.binding.getRoot().findViewById(R.id.list_view)).getCount() > 0);
        return fragment.binding.getRoot().findViewById(R.id.list_view);
    }

    /** Whether every row shown holds the word in its title or its highlighted text. */
    static boolean all(ListView list, String word) {
        // A row passes if its title or its highlighted content contains the word.
        for (int i = 0; i < list.getCount(); i++) {
            SubscribeItem item = (SubscribeItem) list.getItemAtPosition(i);
            if (!item.title.contains(word) && !item.highLight.content.contains(word)) return false;
        }
        // An empty list returns false, so polls that use this keep waiting until rows arrive.
        return list.getCount() > 0;
    }

    /**
     * Returns the first attached fragment of the type, or null, without waiting for it to be
     * added.
     */
    private static <T> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }
}

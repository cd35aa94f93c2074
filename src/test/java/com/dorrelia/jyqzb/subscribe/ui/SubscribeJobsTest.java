/*
 * Runs each job of the subscription screens as a user would, against the stub server, through
 * helpers inherited from SubscribeScreens. On the home screen, page 0 is the tender list, page 1
 * the award list and page 2 the purchase-intention list. Screens started for a result are not
 * launched by Robolectric, which only records the intent. The tests build each such activity from
 * the recorded intent and hand its result back with receiveResult. The static helpers pickDate,
 * addKeyword and chooseArea carry these steps and are shared with SubscribeRulesTest.
 */
package com.dorrelia.jyqzb.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.home.ui.HomeActivity;
import com.dorrelia.jyqzb.member.ui.UserInfoActivity;
import com.dorrelia.jyqzb.search.ui.SearchPurchaseIntentActivity;
import com.manu.mdatepicker.MDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.subscribe.popup.AreaFilterView;
import app.subscribe.popup.KeywordFilterView;
import support.TestSupport;

/**
 * Each job of the 订阅 tab, its settings and its area selection, run as a user runs it against the
 * stub server. The demo user subscribes to 设备, 系统, 改造 in 北京, 上海, 江苏, 浙江 and 广东.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobsTest extends SubscribeScreens {

    @Test
    public void tenderListLoadsPagesAndOpensANotice() throws Exception {
        subscribed("公告", "0"); // every tender: 14, on two pages
        RealtimeBiddingFragment tenders = page(0);
        ListView list = list(tenders);
        assertEquals(10, list.getCount());
        // Row 9 is the last of the first page of 10; selecting it makes the list fetch the next
        // page, and the wait ends when the other 4 of the 14 arrive.
        list.setSelection(9);
        TestSupport.idleUntil(() -> list.getCount() == 14);
        // Row 12 lies on the second page, so opening it also shows that paged rows are usable.
        opens(tenders, 12, 5);
    }

    @Test
    public void awardListShowsSuppliersAndOpensANotice() throws Exception {
        RealtimeBiddingFragment awards = page(1);
        ListView list = list(awards);
        // The award list fits on one page of 5 rows, and its first row carries the supplier name.
        assertEquals(5, list.getCount());
        assertEquals("广州康达医疗器械有限公司", row(list, 0, R.id.tv_supplier));
        opens(awards, 1, 6);
    }

    @Test
    public void pagesKeepTheirNoticeTypeWhenHomeIsRecreated() throws Exception {
        // The home activity is built here through its controller so the same instance can be
        // recreated later, as on a configuration change.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.binding.tabLayout.getTabAt(0).select();
        // The award page is shown once before the recreate, so it is the page whose state must
        // survive it.
        page(1);
        controller.recreate();
        home = controller.get();
        // A one-element array lets the lambda store the fragment it finds, since a lambda can
        // capture only effectively final locals.
        RealtimeBiddingFragment[] awards = new RealtimeBiddingFragment[1];
        TestSupport.idleUntil(() -> {
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                // Only tabs still added are searched; for any other tab an empty list is walked,
                // so its child manager is never read.
                for (Fragment f : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                    // Only the resumed award fragment counts, which skips instances that are not
                    // yet resumed or are on their way out.
                    if (f instanceof RealtimeBiddingFragment && f.isResumed()) awards[0] = (RealtimeBiddingFragment) f;
                }
            }
            // The wait ends only when the found fragment has a view and its list an adapter, so
            // the rows below can be read.
            return awards[0] != null && awards[0].getView() != null && list(awards[0]).getAdapter() != null;
        });
        // The recreated page still has notice type 6 and shows the same first supplier as before,
        // so it did not fall back to the tender list.
        assertEquals(6, awards[0].noticeType);
        assertEquals("广州康达医疗器械有限公司", row(list(awards[0]), 0, R.id.tv_supplier));
    }

    @Test
    public void purchaseListLoadsPagesAndOpensANotice() throws Exception {
        PurchaseIntentionFragment purchases = page(2);
        ListView list = list(purchases);
        // Under the default date range only 2 intentions show, the first priced at 50.00万元.
        assertEquals(2, list.getCount());
        assertEquals("50.00万元", row(list, 0, R.id.tv_price));
        // 全部 adds the older intentions: 11 in all, on two pages.
        purchases.binding.filterBar.dateFilter.performClick();
        tap(purchases.datePopView.binding.getRoot(), "全部");
        purchases.datePopView.binding.btnConfirm.performClick();
        answered(purchases);
        // Of the 11 intentions, the first page shows 10; selecting row 9 then brings in the last
        // one.
        assertEquals(10, list.getCount());
        list.setSelection(9);
        TestSupport.idleUntil(() -> list.getCount() == 11);
        // Row 10 is the single row on the second page.
        opens(purchases, 10, 4);
    }

    @Test
    public void pullToRefreshLoadsTheFirstPageAgain() throws Exception {
        RealtimeBiddingFragment tenders = page(0);
        // 9 rows under the default subscription.
        assertEquals(9, list(tenders).getCount());
        // The subscription changes on the server before the refresh, so the reload is told apart
        // from the first load by its count: 9 before, 10 after.
        subscribed("公告", "11,31,32,33,44");
        // The listener a pull-down gesture ends in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is a private field of SwipeRefreshLayout; setAccessible lets the test read it
        // and call it as the gesture would.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tenders.binding.refreshLayout)).onRefresh();
        answered(tenders);
        assertEquals(10, list(tenders).getCount());
    }

    @Test
    public void areaFilterNarrowsTheListToACity() throws Exception {
        RealtimeBiddingFragment tenders = page(0);
        tenders.binding.filterBar.areaFilter.performClick();
        // areaPopView can still be null right after the click; the wait ends once it is set.
        TestSupport.idleUntil(() -> tenders.areaPopView != null);
        View popup = tenders.areaPopView.binding.getRoot();
        // The province is tapped first, which shows its cities, and then one city within it.
        tap(popup, "广东省");
        tap(popup, "深圳市");
        tenders.areaPopView.binding.btnConfirm.performClick();
        answered(tenders);
        // The chosen city is stored in areaId, named on the filter bar and is the area of the one
        // row left.
        assertEquals("4403", tenders.areaId);
        assertEquals("深圳市", tenders.binding.filterBar.areaText.getText().toString());
        assertEquals(1, list(tenders).getCount());
        assertEquals("深圳市", row(list(tenders), 0, R.id.tv_area));
    }

    @Test
    public void keywordFilterNarrowsTheListToAKeyword() throws Exception {
        RealtimeBiddingFragment tenders = page(0);
        tenders.binding.filterBar.productFilter.performClick();
        // The keyword popup is likewise null until the wait sees it set.
        TestSupport.idleUntil(() -> tenders.productPopView != null);
        tap(tenders.productPopView.binding.getRoot(), "系统");
        tenders.productPopView.binding.btnConfirm.performClick();
        answered(tenders);
        assertEquals("系统", tenders.binding.filterBar.productText.getText().toString());
        ListView list = list(tenders);
        assertEquals(4, list.getCount());
        // Title and content are joined, so each row passes if 系统 is in either of them; 4 rows are
        // left.
        for (int i = 0; i < list.getCount(); i++) {
            assertTrue((row(list, i, R.id.tv_title) + row(list, i, R.id.tv_content)).contains("系统"));
        }
    }

    @Test
    public void moreFilterNarrowsTheListToABidType() throws Exception {
        RealtimeBiddingFragment tenders = page(0);
        tenders.binding.filterBar.moreFilter.performClick();
        TestSupport.idleUntil(() -> tenders.moreFilterPopView != null);
        // A single bid type leaves one row, whose bid name is that type.
        tap(tenders.moreFilterPopView.binding.getRoot(), "邀请招标");
        tenders.moreFilterPopView.binding.btnConfirm.performClick();
        answered(tenders);
        assertEquals("邀请招标", tenders.binding.filterBar.moreText.getText().toString());
        assertEquals(1, list(tenders).getCount());
        assertEquals("邀请招标", row(list(tenders), 0, R.id.tv_bid_name));
    }

    @Test
    public void settingsShortcutChangesRebuildTheAreaAndKeywordPopups() throws Exception {
        RealtimeBiddingFragment tenders = page(0);
        // Both popups are opened and dismissed first, so each instance exists and can later be
        // compared with what the fragment holds after the settings change.
        tenders.binding.filterBar.areaFilter.performClick();
        TestSupport.idleUntil(() -> tenders.areaPopView != null);
        AreaFilterView areas = tenders.areaPopView;
        areas.dismiss();
        tenders.binding.filterBar.productFilter.performClick();
        TestSupport.idleUntil(() -> tenders.productPopView != null);
        KeywordFilterView keywords = tenders.productPopView;
        keywords.dismiss();

        tenders.binding.filterBar.subscribeSetting.performClick();
        // The settings shortcut's start is only recorded; the settings screen is built here from
        // that recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        SubscribeSettingActivity settings = Robolectric.buildActivity(SubscribeSettingActivity.class, started.intent).setup().get();
        // 公告 becomes the fourth chip after the demo user's three keywords.
        addKeyword(settings, "公告", 4);
        settings.binding.btSelectArea.performClick();
        // Adds 山东省 from group 2 of the area screen to the saved regions.
        chooseArea(settings, 2, "山东省");
        // Going back finishes the settings with a result code and intent; receiveResult hands them
        // to home as the platform would on return.
        settings.binding.titleBar.backView.performClick();
        shadowOf(home).receiveResult(started.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        tenders.binding.filterBar.productFilter.performClick();
        // The wait ends only when productPopView is a new instance, so the returned result made
        // the fragment rebuild the keyword popup.
        TestSupport.idleUntil(() -> tenders.productPopView != keywords);
        KeywordFilterView rebuilt = tenders.productPopView;
        // The rebuilt popup offers the keyword just added in the settings.
        tap(rebuilt.binding.getRoot(), "公告");
        rebuilt.binding.btnConfirm.performClick();
        answered(tenders);
        // Reopened, the popup still has the choice checked, and confirming it keeps the filter.
        tenders.binding.filterBar.productFilter.performClick();
        TestSupport.finishCalls();
        // Nothing changed in the settings since, so reopening reuses the same popup and keeps its
        // checked state.
        assertSame(rebuilt, tenders.productPopView);
        assertTrue(rebuilt.selectedKeywords.get(0).isSelect);
        rebuilt.binding.btnConfirm.performClick();
        answered(tenders);
        assertEquals("公告", tenders.binding.filterBar.productText.getText().toString());
        tenders.binding.filterBar.areaFilter.performClick();
        // The area popup is rebuilt as well, and the tap on 山东省 can only succeed because the new
        // province is listed.
        TestSupport.idleUntil(() -> tenders.areaPopView != areas);
        tap(tenders.areaPopView.binding.getRoot(), "山东省");
    }

    @Test
    public void keywordsAreAddedWithinSixCharactersAndDeleted() throws Exception {
        SubscribeSettingActivity settings = Robolectric.buildActivity(SubscribeSettingActivity.class).setup().get();
        // Waits for the demo user's three saved keywords to show as chips before typing.
        TestSupport.idleUntil(() -> settings.binding.keywordLayout.getChildCount() == 3);
        // An 8-character word is cut to its first 6, the counter shows 6/6, and a toast warns
        // about the limit.
        settings.binding.etKeyword.setText("医疗器械设备采购");
        assertEquals("医疗器械设备", settings.binding.etKeyword.getText().toString());
        assertEquals("6/6", settings.binding.tvKeywordCount.getText().toString());
        assertEquals("已经超过最大字数限制", ShadowToast.getTextOfLatestToast());
        settings.binding.btAddKeyword.performClick();
        // The word becomes the fourth chip, and the counter is reset to 0/6 once the field is
        // cleared.
        TestSupport.idleUntil(() -> settings.binding.keywordLayout.getChildCount() == 4);
        assertEquals("0/6", settings.binding.tvKeywordCount.getText().toString());
        assertNotNull(find(settings.binding.keywordLayout, "医疗器械设备"));

        settings.binding.btAddKeyword.performClick();
        // With the field now empty, a second add is refused with a toast.
        TestSupport.idleUntil(() -> "请输入关键词".equals(ShadowToast.getTextOfLatestToast()));

        // The first chip is 设备, the first of the demo user's keywords; deleting it returns the
        // count to 3, and no chip with that text is left.
        tap(settings.binding.keywordLayout.getChildAt(0), "×");
        TestSupport.idleUntil(() -> settings.binding.keywordLayout.getChildCount() == 3);
        assertEquals(null, find(settings.binding.keywordLayout, "设备"));
    }

    @Test
    public void fromLoginTheButtonNeedsAKeywordFirst() throws Exception {
        // Form type 1 opens the settings as the step after login, where the view-bidding button
        // leads on.
        Intent intent = new Intent().putExtra("SubscribeSettingActivityFormType", 1);
        SubscribeSettingActivity settings = Robolectric.buildActivity(SubscribeSettingActivity.class, intent).setup().get();
        // Deletes the three keywords one by one from the first chip, and before each tap waits for
        // left + 1 chips: 3, then 2, then 1, since each delete reloads the list.
        for (int left = 2; left >= 0; left--) {
            // A copy of the loop counter, because the lambda can only capture an effectively final
            // local.
            int count = left;
            TestSupport.idleUntil(() -> settings.binding.keywordLayout.getChildCount() == count + 1);
            tap(settings.binding.keywordLayout.getChildAt(0), "×");
        }
        // The emptied list is known once its reload is answered and the loading dialog is gone.
        TestSupport.idleUntil(() -> settings.binding.keywordLayout.getChildCount() == 0 && !ShadowDialog.getLatestDialog().isShowing());
        settings.binding.btnViewBidding.performClick();
        // With no keyword the button only shows a toast and starts nothing.
        assertEquals("需要先添加关键词，才能查看商机", ShadowToast.getTextOfLatestToast());

        // The list was empty, so the added keyword is the only chip.
        addKeyword(settings, "医疗", 1);
        settings.binding.btnViewBidding.performClick();
        // With a keyword, the button starts the user info screen with userInfoType 3 and finishes
        // the settings.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("userInfoType", 0));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void savedAreasShowInSettingsAndTheListsFollowThem() throws Exception {
        SubscribeSettingActivity settings = Robolectric.buildActivity(SubscribeSettingActivity.class).setup().get();
        // Waits until the five saved regions show in the settings.
        TestSupport.idleUntil(() -> "北京市,上海市,江苏省,浙江省,广东省".equals(settings.binding.tvArea.getText().toString()));
        settings.binding.btSelectArea.performClick();
        // Adds 湖北省 from group 3.
        chooseArea(settings, 3, "湖北省");
        assertEquals("地区保存成功", ShadowToast.getTextOfLatestToast());
        // 湖北省 appears before 广东省 rather than at the end, so the text does not follow the order of
        // choosing.
        assertEquals("北京市,上海市,江苏省,浙江省,湖北省,广东省", settings.binding.tvArea.getText().toString());

        RealtimeBiddingFragment tenders = page(0);
        // The tender list follows the saved regions: 10 rows, against the 9 it shows under the
        // default five.
        assertEquals(10, list(tenders).getCount());
    }

    @Test
    public void provinceFilterNarrowsThePurchaseList() throws Exception {
        PurchaseIntentionFragment purchases = page(2);
        purchases.binding.filterBar.areaFilter.performClick();
        TestSupport.idleUntil(() -> purchases.areaPopView != null);
        tap(purchases.areaPopView.binding.getRoot(), "江苏省");
        // The popup title counts the single province tapped.
        assertEquals("选择地区(已选1个)", purchases.areaPopView.binding.titleText.getText().toString());
        purchases.areaPopView.binding.confirmButton.performClick();
        answered(purchases);
        // The province is sent in provinceId; the bar names it, and the one row left is from a
        // city in it.
        assertEquals("32", purchases.provinceId);
        assertEquals("江苏省", purchases.binding.filterBar.areaText.getText().toString());
        assertEquals(1, list(purchases).getCount());
        assertEquals("苏州市", row(list(purchases), 0, R.id.tv_area));
    }

    @Test
    public void customDatesNarrowThePurchaseList() throws Exception {
        PurchaseIntentionFragment purchases = page(2);
        purchases.binding.filterBar.dateFilter.performClick();
        // The custom range runs from 12 days ago to 5 days ago, and both texts are kept for the
        // check below.
        String from = pickDate(purchases.datePopView.binding.tvStartDate, -12);
        String to = pickDate(purchases.datePopView.binding.tvEndDate, -5);
        purchases.datePopView.binding.btnConfirm.performClick();
        answered(purchases);
        assertEquals(5, purchases.timeType);
        // The bar joins the two dates with "--" in the yyyy-MM-dd form that pickDate returns.
        assertEquals(from + "--" + to, purchases.binding.filterBar.dateText.getText().toString());
        assertEquals(1, list(purchases).getCount());
        assertEquals("苏州市", row(list(purchases), 0, R.id.tv_area));
    }

    @Test
    public void moreFilterInSearchModeNarrowsThePurchaseList() throws Exception {
        SearchPurchaseIntentActivity search = Robolectric.buildActivity(SearchPurchaseIntentActivity.class).setup().get();
        PurchaseIntentionFragment purchases = search.myFragment;
        // In search mode the fragment belongs to the search screen, so the wait is for its view
        // and its 2 default rows.
        TestSupport.idleUntil(() -> purchases.getView() != null && list(purchases).getCount() == 2);
        // The subscription settings shortcut is hidden on the bar in search mode.
        assertEquals(View.GONE, purchases.binding.filterBar.subscribeSetting.getVisibility());
        purchases.binding.filterBar.moreFilter.performClick();
        TestSupport.idleUntil(() -> purchases.moreFilterPopView != null);
        tap(purchases.moreFilterPopView.binding.getRoot(), "服务");
        purchases.moreFilterPopView.binding.btnConfirm.performClick();
        answered(purchases);
        // Choosing 服务 leaves one row and is named on the bar's more-filter text.
        assertEquals("服务", purchases.binding.filterBar.moreFilterText.getText().toString());
        assertEquals(1, list(purchases).getCount());
        assertEquals("苏州市", row(list(purchases), 0, R.id.tv_area));
    }

    /** Picks the day so many days from today in the date picker the view opens; returns its text. */
    static String pickDate(View field, int days) {
        // Clicking the field opens the picker dialog, which is then taken as the latest dialog
        // shown.
        field.performClick();
        MDatePicker picker = (MDatePicker) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // A negative count goes back in time, and Calendar carries across month and year ends: -12
        // from the 5th of a month lands in the previous month.
        day.add(Calendar.DAY_OF_MONTH, days);
        picker.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.confirmButton.performClick();
        // Formats the same day that was set in the picker, so callers can compare it with the text
        // the filter shows.
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /**
     * Types the word and adds it, then waits until the keyword layout holds chips children in all;
     * chips is the total expected after the add, not the number added, such as 4 after three saved
     * keywords.
     */
    static void addKeyword(SubscribeSettingActivity settings, String word, int chips) throws Exception {
        settings.binding.etKeyword.setText(word);
        settings.binding.btAddKeyword.performClick();
        TestSupport.idleUntil(() -> settings.binding.keywordLayout.getChildCount() == chips);
    }

    /**
     * In SelectAreaActivity, opened from the settings, adds one region to the 5 saved ones and
     * saves; the settings get the answer.
     */
    static void chooseArea(SubscribeSettingActivity settings, int group, String region) throws Exception {
        // The settings' select-area button start is only recorded; the area screen is built here
        // from that recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        SelectAreaActivity select = Robolectric.buildActivity(SelectAreaActivity.class, started.intent).setup().get();
        // Waits for dataList, the loaded groups, before any row is tapped.
        TestSupport.idleUntil(() -> select.dataList != null);
        assertEquals("确定（已选择5个）", select.binding.btSubmit.getText().toString());
        // rowView picks the group's row in the area list, and the region is tapped within that
        // row.
        tap(rowView(select.binding.lvListArea, group), region);
        assertEquals("确定（已选择6个）", select.binding.btSubmit.getText().toString());
        select.binding.btSubmit.performClick();
        // Waits for the area screen to finish after the submit, so its result is set before it is
        // handed back.
        TestSupport.idleUntil(select::isFinishing);
        shadowOf(settings).receiveResult(started.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }
}

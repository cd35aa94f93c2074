/*
 * Checks the choice rules of the subscription popups and the area screen, and what the tender list
 * shows when its first load fails. In the area and province popups, and on the area screen, a
 * nationwide choice and a choice of part of it clear each other. In the more-filter popup, a
 * group's 全部 entry and its single codes clear each other, and the industry group keeps one code.
 * The date popup takes either one preset or two custom dates. The tender list shows a message when
 * its first load fails and loads again on request.
 */
package com.dorrelia.jyqzb.subscribe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dorrelia.jyqzb.subscribe.entity.City;
import com.dorrelia.jyqzb.subscribe.entity.FilterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.net.cookie.CookieUtils;
import app.subscribe.adapter2.FilterGroupAdapter;
import app.subscribe.popup.AreaFilterView;
import app.subscribe.popup.DateFilterView;
import app.subscribe.popup.MoreFilterView;
import app.subscribe.popup.ProvinceFilterView;
import support.TestSupport;

/**
 * The selection rules of the subscription popups and the area screen, and the list's failure path.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeRulesTest extends SubscribeScreens {

    @Test
    public void areaPopupNationwideAndWholeProvinceExcludeOtherChoices() throws Exception {
        // Sets the subscription this test relies on, so the area popup opens with the first entry
        // under key 0 of cityMap checked.
        subscribed("公告", "0");
        RealtimeBiddingFragment tenders = page(0);
        tenders.binding.filterBar.areaFilter.performClick();
        TestSupport.idleUntil(() -> tenders.areaPopView != null);
        AreaFilterView popup = tenders.areaPopView;
        assertTrue(popup.cityMap.get(0).get(0).isSelect);

        // Row 7 of the province list holds 广东省.
        tap(rowView(popup.binding.lvProvince, 7), "广东省");
        tap(popup.binding.lvCity, "本省所有城市");
        // Choosing the whole province clears the first entry under key 0.
        assertFalse(popup.cityMap.get(0).get(0).isSelect);
        tap(popup.binding.lvCity, "深圳市");
        // A single city then clears the first entry under the province's key, 44.
        assertFalse(popup.cityMap.get(44).get(0).isSelect);
        popup.binding.btnConfirm.performClick();
        answered(tenders);
        // A city choice is sent through areaId, with provinceId left empty.
        assertEquals("", tenders.provinceId);
        assertEquals("4401,4406", tenders.areaId);
        assertEquals("广州市,佛山市", tenders.binding.filterBar.areaText.getText().toString());

        tenders.binding.filterBar.areaFilter.performClick();
        tap(rowView(popup.binding.lvProvince, 0), "全国");
        tap(popup.binding.lvCity, "全国");
        // Choosing 全国 clears every city under key 44.
        for (City city : popup.cityMap.get(44)) assertFalse(city.isSelect);
        popup.binding.btnConfirm.performClick();
        answered(tenders);
        // Nationwide is sent the other way round: provinceId is set to "0" and areaId is empty.
        assertEquals("0", tenders.provinceId);
        assertEquals("", tenders.areaId);
        assertEquals("全国", tenders.binding.filterBar.areaText.getText().toString());
    }

    @Test
    public void moreFilterAllCodeAndSingleChoiceGroupsExcludeOtherChoices() throws Exception {
        RealtimeBiddingFragment tenders = page(0);
        tenders.binding.filterBar.moreFilter.performClick();
        TestSupport.idleUntil(() -> tenders.moreFilterPopView != null);
        MoreFilterView popup = tenders.moreFilterPopView;
        // Row 0 of the filter list is the bid-type group.
        View bidTypes = rowView(popup.binding.rvFilter, 0);
        tap(bidTypes, "公开招标");
        tap(bidTypes, "邀请招标");
        tap(bidTypes, "全部");
        // After two types are picked, 全部 replaces them both, leaving only its own code, 0.
        assertEquals("0", selected(popup, 0));
        tap(bidTypes, "询价");
        // A single type then replaces 全部.
        assertEquals("4", selected(popup, 0));
        View industries = rowView(popup.binding.rvFilter, 1);
        tap(industries, "工程");
        tap(industries, "货物");
        // The industry group keeps one code: 货物 replaces 工程.
        assertEquals("2", selected(popup, 1));
        popup.binding.btnConfirm.performClick();
        HashMap<String, String> sent = new HashMap<>();
        sent.put("bid_type", "4");
        sent.put("industry_code", "2");
        // HashMap equality compares all entries, so customParams must hold exactly these two codes
        // under these two names.
        assertEquals(sent, tenders.customParams);
        // The bar joins the chosen names in group order.
        assertEquals("询价,货物", tenders.binding.filterBar.moreText.getText().toString());
    }

    /** The codes checked in the popup's group. */
    private static String selected(MoreFilterView popup, int group) {
        FilterGroupAdapter groups = (FilterGroupAdapter) popup.binding.rvFilter.getAdapter();
        StringBuilder codes = new StringBuilder();
        for (FilterItem item : groups.getItems().get(group).dateList) {
            // No comma goes before the first code, since the builder is still empty; codes 1 and 2
            // give "1,2".
            if (item.isSelect) codes.append(codes.length() > 0 ? "," : "").append(item.code);
        }
        return codes.toString();
    }

    @Test
    public void provincePopupNationwideExcludesOtherProvinces() throws Exception {
        PurchaseIntentionFragment purchases = page(2);
        purchases.binding.filterBar.areaFilter.performClick();
        TestSupport.idleUntil(() -> purchases.areaPopView != null);
        ProvinceFilterView popup = purchases.areaPopView;
        View grid = popup.binding.getRoot();
        tap(grid, "北京市");
        tap(grid, "上海市");
        assertEquals("选择地区(已选2个)", popup.binding.titleText.getText().toString());
        tap(grid, "全国");
        // 全国 clears the two provinces, so the count drops from 2 to 1.
        assertEquals("选择地区(已选1个)", popup.binding.titleText.getText().toString());
        tap(grid, "广东省");
        // A province then replaces 全国, so the count stays 1, and the confirm sends 44.
        assertEquals("选择地区(已选1个)", popup.binding.titleText.getText().toString());
        popup.binding.confirmButton.performClick();
        answered(purchases);
        assertEquals("44", purchases.provinceId);
        assertEquals(1, list(purchases).getCount());
    }

    @Test
    public void dateRangeIsAPresetOrTwoCustomDates() throws Exception {
        PurchaseIntentionFragment purchases = page(2);
        purchases.binding.filterBar.dateFilter.performClick();
        DateFilterView popup = purchases.datePopView;
        // The popup opens with the 近一个月 preset chosen.
        assertEquals("近一个月", popup.selectedDate.name);
        SubscribeJobsTest.pickDate(popup.binding.tvStartDate, -3);
        // Picking a custom start date clears the preset.
        assertEquals(null, popup.selectedDate);
        popup.binding.btnConfirm.performClick();
        // A range with only a start date is refused with a toast.
        assertEquals("自定义时间段不完整", ShadowToast.getTextOfLatestToast());

        tap(popup.binding.rvDate, "近七日");
        // Choosing a preset resets the custom start date to its prompt text.
        assertEquals("自定义起始日期", popup.binding.tvStartDate.getText().toString());
        // A second tap on the same preset clears it, so there is neither a preset nor a custom
        // range, and the confirm is refused.
        tap(popup.binding.rvDate, "近七日");
        popup.binding.btnConfirm.performClick();
        assertEquals("请先选择时间段，或者自定义时间段", ShadowToast.getTextOfLatestToast());

        tap(popup.binding.rvDate, "近三个月");
        popup.binding.btnConfirm.performClick();
        answered(purchases);
        // The 近三个月 preset is sent as timeType 3 and named on the bar.
        assertEquals(3, purchases.timeType);
        assertEquals("近三个月", purchases.binding.filterBar.dateText.getText().toString());
    }

    @Test
    public void selectAreaNationwideAndWholeGroupExcludeOtherChoices() throws Exception {
        SelectAreaActivity select = Robolectric.buildActivity(SelectAreaActivity.class).setup().get();
        TestSupport.idleUntil(() -> select.dataList != null);
        ListView groups = select.binding.lvListArea;
        tap(rowView(groups, 0), "全国");
        // 全国 alone counts as one choice.
        assertEquals("确定（已选择1个）", select.binding.btSubmit.getText().toString());
        tap(rowView(groups, 2), "全部");
        // Taking the whole of group 2 drops 全国 and gives 4 choices.
        assertEquals("确定（已选择4个）", select.binding.btSubmit.getText().toString());
        tap(rowView(groups, 2), "山东省");
        assertEquals("确定（已选择3个）", select.binding.btSubmit.getText().toString());
        // Tapping one region of that group after 全部 clears the group's first entry, and the count
        // drops from 4 to 3.
        assertFalse(select.dataList.get(2).regionList.get(0).selected);
        tap(rowView(groups, 0), "全国");
        // The first tap on 全国 sets it and replaces the other choices, the second clears it, and
        // the count is left at 0.
        tap(rowView(groups, 0), "全国");
        assertEquals("确定（已选择0个）", select.binding.btSubmit.getText().toString());
        select.binding.btSubmit.performClick();
        // Submitting with nothing chosen is refused with a toast.
        assertEquals("当前还没有选择任何区域", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFirstPageShowsTheMessageAndReloads() throws Exception {
        // Clearing the cookies drops the session, so the first page fails and the fragment shows
        // 请先登录.
        CookieUtils.clearCookies();
        RealtimeBiddingFragment tenders = page(0);
        assertTrue(find(tenders.getView(), "请先登录") != null);
        // Logs in again before the reload is tapped, so the reload can succeed.
        TestSupport.loginDemoUser();
        tap(tenders.getView(), "重新加载");
        answered(tenders);
        // After the reload the list has its usual 9 rows.
        assertEquals(9, list(tenders).getCount());
    }
}

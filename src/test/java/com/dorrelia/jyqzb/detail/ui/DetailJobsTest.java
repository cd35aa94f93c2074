/*
 * Drives DetailActivity under Robolectric on the StubServerTest setup. The tests check a notice's
 * shown fields and the footprint it records, following and unfollowing, the schedule flow that
 * asks to follow first, copying the desktop link and attachment links, the login redirect and the
 * actions hidden by notice type, and the missing-notice and offline paths. Pages are opened
 * through open, which waits for the detail and follow state to load, and dialogs are answered
 * through ShadowDialog and pick. Several tests reopen the same notice to show that its follow
 * state comes from a fresh load, not from the earlier page.
 */
package com.dorrelia.jyqzb.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.member.entitty.FootItem;
import com.dorrelia.jyqzb.member.entitty.MyFootsRequest;
import com.dorrelia.jyqzb.member.entitty.MyFootsResponse;
import com.dorrelia.jyqzb.member.entitty.ProjectNote;
import com.dorrelia.jyqzb.member.ui.LoginActivity;
import com.dorrelia.jyqzb.member.ui.SaveOrUpdateProjectNoteActivity;
import com.dorrelia.jyqzb.search.ui.SearchJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import app.member.viewmodel.UserCenterViewModel;
import app.ui.dialog.MessageDialog;
import support.StubServerTest;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest extends StubServerTest {

    /** Opens a notice's detail as the lists do, and waits until it and its follow state are shown. */
    private static DetailActivity open(int noticeType, String noticeId) throws Exception {
        // The extras mirror what the lists pass; the content extra becomes the footprint's
        // content, as the first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("noticeType", noticeType).putExtra("noticeId", noticeId).putExtra("content", "摘要 " + noticeId);
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        // Both conditions matter: a title shows the detail has loaded, and a non-null
        // followStatusResult means the follow icon is settled before a test reads it.
        TestSupport.idleUntil(() -> page.binding.noteTitleText.getText().length() > 0
                && page.mViewModel.followStatusResult.getValue() != null);
        return page;
    }

    private static int followIcon(DetailActivity page) {
        // Compares icons by the resource id each drawable was created from, which the Robolectric
        // shadow records.
        return shadowOf(page.binding.genjinIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void noticeShownAndFootprintRecorded() throws Exception {
        TestSupport.loginDemoUser();
        DetailActivity page = open(5, "T1001");
        assertEquals("信息详情", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("广州市第一人民医院医疗设备采购项目招标公告", page.binding.noteTitleText.getText().toString());
        assertEquals("公开招标", page.binding.typeText.getText().toString());
        assertEquals("广东省", page.binding.locationAddressText.getText().toString());
        long published = page.mViewModel.detailResult.getValue().data.publish_date;
        // The expected date is built from the detail's publish_date milliseconds in the default
        // time zone, so the check holds in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(published)), page.binding.subscribeTimeText.getText().toString());
        assertEquals("广东华信招标有限公司", page.binding.companyText.getText().toString());
        assertTrue(shadowOf(page.binding.wapWebView).getLastLoadData().data.contains("彩色多普勒超声诊断仪"));
        assertEquals(View.VISIBLE, page.binding.attachmentMainLayout.getVisibility());
        // Each footprint save is awaited, so both exist, in opening order, before the list is
        // fetched.
        TestSupport.idleUntil(() -> page.mViewModel.saveFootResult.getValue() != null);
        DetailActivity other = open(5, "T1003");
        // A notice without attachments hides the attachment row.
        assertEquals(View.GONE, other.binding.attachmentMainLayout.getVisibility());
        TestSupport.idleUntil(() -> other.mViewModel.saveFootResult.getValue() != null);

        UserCenterViewModel member = new UserCenterViewModel();
        AtomicReference<MyFootsResponse> foots = new AtomicReference<>();
        member.footsResult.observeForever(foots::set);
        MyFootsRequest request = new MyFootsRequest();
        request.page = 1;
        request.size = 10;
        member.loadFootprints(request, false);
        TestSupport.idleUntil(() -> foots.get() != null);
        // Footprints come newest first, so the notice opened last is at index 0.
        FootItem newest = foots.get().collectArrayList.get(0);
        FootItem before = foots.get().collectArrayList.get(1);
        assertEquals("T1003", newest.contentid);
        assertEquals("T1001", before.contentid);
        // A notice opened with noticeType 5 is stored with footprint type 1.
        assertEquals(1, before.type);
        assertEquals("摘要 T1001", before.content);
        assertEquals("广州市", before.areaName);
    }

    @Test
    public void followAndUnfollow() throws Exception {
        TestSupport.loginDemoUser();
        DetailActivity page = open(6, "A2001");
        assertEquals(R.drawable.collection_normal, followIcon(page));
        page.binding.followUpMainLayout.performClick();
        TestSupport.idleUntil(() -> followIcon(page) == R.drawable.had_collection_normal);

        // A new page for the same notice starts followed, so the follow outlived the first page.
        DetailActivity again = open(6, "A2001");
        assertEquals(R.drawable.had_collection_normal, followIcon(again));
        again.binding.followUpMainLayout.performClick();
        TestSupport.idleUntil(() -> followIcon(again) == R.drawable.collection_normal);
        assertFalse(again.isFollow);
        // A third page confirms that the unfollow was kept as well.
        assertEquals(R.drawable.collection_normal, followIcon(open(6, "A2001")));
    }

    @Test
    public void scheduleAsksToFollowFirstThenOpensTheNote() throws Exception {
        TestSupport.loginDemoUser();
        DetailActivity page = open(4, "P3001");
        // Not followed yet, so the schedule tap asks first instead of opening the editor.
        page.binding.scheduleMainLayout.performClick();
        MessageDialog ask = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("写日程之前需要跟进项目，是否跟进", ask.binding.contentText.getText().toString());
        ask.binding.cancelButton.performClick();
        assertFalse(ask.isShowing());
        // Cancelling neither follows nor opens the editor.
        assertNull(shadowOf(page).getNextStartedActivity());

        // Confirming follows the notice and then opens the note editor.
        page.binding.scheduleMainLayout.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).binding.ensureButton.performClick();
        TestSupport.idleUntil(() -> page.isFollow);
        Intent note = shadowOf(page).getNextStartedActivity();
        ProjectNote project = (ProjectNote) note.getSerializableExtra("ProjectNote");
        assertEquals("P3001", project.contentId);
        // noticeType 4 becomes infoType 2 on the note.
        assertEquals(2, project.infoType);
        // Building the editor from the captured intent checks that the ProjectNote extra carries
        // the title through.
        SaveOrUpdateProjectNoteActivity editor = Robolectric.buildActivity(SaveOrUpdateProjectNoteActivity.class, note).setup().get();
        assertEquals("广州市天河区财政局2026年第三季度办公设备采购意向", editor.binding.tvProjectTitle.getText().toString());

        // Now followed, the tap opens the editor straight away; if it asked first, no activity
        // would start and the lookup below would fail.
        page.binding.scheduleMainLayout.performClick();
        assertEquals("P3001", ((ProjectNote) shadowOf(page).getNextStartedActivity().getSerializableExtra("ProjectNote")).contentId);
    }

    @Test
    public void pcLinkAndAttachmentLinksCopied() throws Exception {
        TestSupport.loginDemoUser();
        DetailActivity page = open(5, "T1001");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);

        // The desktop link button opens an option dialog, and it is tapped again for the second
        // option because picking one dismisses the dialog.
        page.binding.computerMainLayout.performClick();
        pick(ShadowDialog.getLatestDialog(), "复制链接");
        assertEquals("https://www.bidinfo.example/notice/T1001.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接地址已复制", ShadowToast.getTextOfLatestToast());
        page.binding.computerMainLayout.performClick();
        pick(ShadowDialog.getLatestDialog(), "手机浏览器打开");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.bidinfo.example/notice/T1001.html", browser.getDataString());

        page.binding.attachmentMainLayout.performClick();
        Dialog files = ShadowDialog.getLatestDialog();
        pick(files, "设备技术参数.xlsx");
        // Picking an attachment dismisses the list and copies that file's link.
        assertFalse(files.isShowing());
        assertEquals("https://www.bidinfo.example/files/T1001-2.xlsx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("下载地址已经复制，请打开手机浏览器下载", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutUserIsSentToLoginAndOnlyNoticesOfTypes456CanBeFollowed() throws Exception {
        // No login here, so both follow and schedule lead to LoginActivity.
        DetailActivity page = open(5, "T1002");
        page.binding.followUpMainLayout.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        page.binding.scheduleMainLayout.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        DetailActivity contract = open(1, "C4001");
        // For noticeType 1 the follow and schedule rows are hidden.
        assertEquals(View.GONE, contract.binding.followUpMainLayout.getVisibility());
        assertEquals(View.GONE, contract.binding.scheduleMainLayout.getVisibility());
    }

    @Test
    public void followAndCopyLinkOfAMissingNoticeAndRetryAfterAnOfflineStart() throws Exception {
        TestSupport.loginDemoUser();
        // T9999 has no detail, and this intent carries no content extra.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("noticeType", 5).putExtra("noticeId", "T9999");
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, unknown).setup().get();
        // The null check covers the time before the status layouts exist.
        TestSupport.idleUntil(() -> page.statusView.noDataLayout != null
                && page.statusView.noDataLayout.getVisibility() == View.VISIBLE);
        // Both actions check for a loaded detail and answer with a toast instead of acting.
        page.binding.followUpMainLayout.performClick();
        assertEquals("详细信息缺失，无法跟进", ShadowToast.getTextOfLatestToast());
        page.binding.computerMainLayout.performClick();
        pick(ShadowDialog.getLatestDialog(), "复制链接");
        assertEquals("详细信息缺失，无法复制链接", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("noticeType", 5).putExtra("noticeId", "T1001");

        ConnectivityManager network = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network the page opens in the no-network state instead of requesting.
        shadowOf(network).setActiveNetworkInfo(null);
        DetailActivity offline = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, offline.statusView.noNetLayout.getVisibility());
        shadowOf(network).setActiveNetworkInfo(connected);
        offline.statusView.noNetRefreshButton.performClick();
        // The refresh moves the switcher to its second child before the detail arrives.
        assertEquals(1, offline.statusView.viewSwitcher.getDisplayedChild());
        TestSupport.idleUntil(() -> offline.binding.noteTitleText.getText().length() > 0);
    }

    /** Taps the option row showing the text in a bottom option dialog. */
    private static void pick(Dialog dialog, String text) {
        // SearchJobsTest.tap finds and clicks the view showing the text in the dialog's window.
        SearchJobsTest.tap(dialog.getWindow().getDecorView(), text);
    }
}

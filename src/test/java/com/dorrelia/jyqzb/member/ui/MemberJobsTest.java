/*
 * Runs the member center as a user would, on a fixed small-screen configuration against the stub
 * server. Most tests log in the demo user, then seed data straight through ProjectDetailRepository
 * or UserCenterViewModel, waiting on each callback. They then open activities with `open`, act on
 * their bound views, and read the intents, toasts and dialogs that come back. Results between
 * activities are handed over by hand with `receiveResult`. The shared helpers at the end move the
 * main looper forward in small steps, force layout so list rows exist, and fake finger swipes and
 * taps that need the view to be on screen.
 */
package com.dorrelia.jyqzb.member.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.detail.entity.SaveFollowProjectRequest;
import com.dorrelia.jyqzb.detail.entity.SaveFootRequest;
import com.dorrelia.jyqzb.detail.ui.DetailActivity;
import com.dorrelia.jyqzb.home.ui.HomeActivity;
import com.dorrelia.jyqzb.member.entitty.ProjectNote;
import com.dorrelia.jyqzb.member.entitty.SaveOrUpdateProjectNoteRequest;
import com.dorrelia.jyqzb.wap.ui.WapActivity;
import com.manu.mdatepicker.MDatePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.detail.repository.ProjectDetailRepository;
import app.member.viewmodel.UserCenterViewModel;
import app.member.dialog.PositionPopup;
import app.net.cookie.CookieUtils;
import app.ui.dialog.MessageDialog;
import support.StubServerTest;
import support.TestSupport;

/**
 * The member center's jobs, run as a user runs them against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MemberJobsTest extends StubServerTest {

    @Test
    public void myTabShowsTheProfileAndItsRowsAskForLoginFirst() throws Exception {
        // A controller is kept rather than just the activity, so the test can pause and resume it
        // later to make the fragment reload after login.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Tab index 3 puts MyFragment into the fc_container slot, where it is looked up below.
        home.binding.tabLayout.getTabAt(3).select();
        idle();
        MyFragment my = (MyFragment) home.getSupportFragmentManager().findFragmentById(R.id.fc_container);
        assertEquals("\u672a\u767b\u5f55", my.binding.nameText.getText().toString());
        assertEquals("\u6682\u65e0\u804c\u52a1\u4fe1\u606f", my.binding.positionText.getText().toString());
        // Drops intents started during setup, so each `next` call returns the one started by the
        // click just before it.
        shadowOf(home).clearNextStartedActivities();
        // While logged out, the feedback row opens LoginActivity instead of its own screen, but
        // settings opens directly.
        my.binding.feedBackButton.performClick();
        assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
        my.binding.settingButton.performClick();
        assertEquals(MySettingActivity.class.getName(), next(home).getComponent().getClassName());

        TestSupport.loginDemoUser();
        // Pausing and resuming lets the fragment pick up the user who just logged in.
        controller.pause().resume();
        TestSupport.idleUntil(() -> "演示用户".equals(my.binding.nameText.getText().toString()));
        assertEquals("采购经理", my.binding.positionText.getText().toString());
        View[] rows = {my.binding.nameLayout, my.binding.positionLayout, my.binding.footprintButton,
                my.binding.projectNoteButton, my.binding.followButton, my.binding.feedBackButton, my.binding.commonQuestionButton};
        Class<?>[] screens = {UserInfoActivity.class, UserInfoActivity.class, MyFootlistsActivity.class,
                MyProjectNoteListActivity.class, MyFollowProjectListActivity.class, MyFeedBackListActivity.class,
                CommonQuestionListActivity.class};
        // `rows` and `screens` are parallel arrays: each row click must start the screen at the
        // same index.
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        my.binding.positionLayout.performClick();
        // The position row passes userInfoType 1, the read-only mode also used at the end of the
        // next test.
        assertEquals(1, next(home).getIntExtra("userInfoType", 0));
        my.binding.newFeatureButton1.performClick();
        assertEquals("\u65b0\u529f\u80fd\uff0c\u5373\u5c06\u63a8\u51fa", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileIsEditedWithAPickedPositionAndTheServerKeepsIt() throws Exception {
        TestSupport.loginDemoUser();
        // userInfoType 2 opens the editable form, and type 1 later opens the same screen read-only
        // with the company field disabled.
        UserInfoActivity edit = open(UserInfoActivity.class, new Intent().putExtra("userInfoType", 2));
        TestSupport.idleUntil(() -> "演示用户".equals(edit.binding.etName.getText().toString()));
        assertEquals("修改信息", edit.binding.titleBar.titleText.getText().toString());
        assertEquals("采购经理", edit.binding.tvPosition.getText().toString());

        // An empty company blocks the save with a local toast before any server call.
        edit.binding.etCompany.setText("");
        edit.binding.titleBar.rightText.performClick();
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        edit.binding.etCompany.setText("新公司");

        edit.binding.positionLayout.performClick();
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PositionPopup);
        PositionPopup popup = (PositionPopup) ShadowDialog.getLatestDialog();
        RecyclerView grid = popup.binding.positionList;
        // The popup's grid has not been laid out yet, so without this
        // findViewHolderForAdapterPosition would return null.
        layout(grid);
        assertEquals(8, grid.getAdapter().getItemCount());
        TextView current = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_position_name);
        // Item 1 is the user's current position, drawn in color_007CFF to mark it.
        assertEquals(edit.getColor(R.color.color_007CFF), current.getCurrentTextColor());
        // Picking item 3 and confirming closes the popup and writes the new position into the
        // form.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        popup.findViewById(R.id.bt_dialog_positive).performClick();
        assertFalse(popup.isShowing());
        assertEquals("项目经理", edit.binding.tvPosition.getText().toString());

        edit.binding.titleBar.rightText.performClick();
        TestSupport.idleUntil(() -> "信息保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening read-only shows what the server now holds, not what the form still holds.
        UserInfoActivity view = open(UserInfoActivity.class, new Intent().putExtra("userInfoType", 1));
        TestSupport.idleUntil(() -> "项目经理".equals(view.binding.tvPosition.getText().toString()));
        assertEquals("个人信息", view.binding.titleBar.titleText.getText().toString());
        assertEquals("新公司", view.binding.etCompany.getText().toString());
        assertFalse(view.binding.etCompany.isEnabled());
    }

    @Test
    public void footprintsArePagedOpenANoticeAndAreDeletedInEditMode() throws Exception {
        TestSupport.loginDemoUser();
        // Twelve footprints: the one whose id starts with "A" is saved as type 3, and the rest as
        // type 1.
        saveFoots("T1001", "T1002", "T1003", "T1004", "T1005", "T1006", "T1007", "T1008", "T1009", "T1010", "T1011", "A2001");
        MyFootlistsActivity foots = open(MyFootlistsActivity.class, new Intent());
        RecyclerView list = foots.binding.footList;
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        // Counts include a footer row, so 11 here reads as ten footprints plus the footer, and 13
        // later adds the last two.
        assertEquals(11, list.getAdapter().getItemCount());
        // Up to five swipes, stopping as soon as the second page has changed the count.
        for (int i = 0; i < 5 && list.getAdapter().getItemCount() == 11; i++) {
            swipeUp(list);
        }
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 13);
        // Swipe on to the bottom so the last child is the footer with its end-of-list text.
        for (int i = 0; i < 5 && list.canScrollVertically(1); i++) {
            swipeUp(list);
        }
        assertEquals("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86", text(list.getChildAt(list.getChildCount() - 1), R.id.textView));
        list.scrollToPosition(0);
        View first = footRow(list, 0);
        // The footprint saved last, A2001, heads the list.
        assertEquals("标题A2001", text(first, R.id.tv_foot_title));
        assertEquals(View.GONE, first.findViewById(R.id.iv_select).getVisibility());

        first.performClick();
        Intent detail = next(foots);
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // A type-3 footprint opens the detail screen with noticeType 6.
        assertEquals(6, detail.getIntExtra("noticeType", 0));
        assertEquals("A2001", detail.getStringExtra("noticeId"));

        // The right title text toggles edit mode, which shows the delete bar and the selection
        // marks on each row.
        foots.binding.commonTitle.rightText.performClick();
        assertEquals("取消", foots.binding.commonTitle.rightText.getText().toString());
        assertEquals(View.VISIBLE, foots.binding.deleteLayout.getVisibility());
        // Deleting with nothing selected only shows a toast.
        foots.binding.deleteButton.performClick();
        assertEquals("\u672a\u9009\u4e2d\u4efb\u4f55\u8db3\u8ff9", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, footRow(list, 0).findViewById(R.id.iv_select).getVisibility());
        footRow(list, 0).performClick();
        foots.binding.deleteButton.performClick();
        // One deleted row leaves 11 footprints plus the footer.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        foots.binding.selectAllIcon.performClick();
        foots.binding.deleteButton.performClick();
        // Select-all then delete empties the list, and the status view shows its no-data text.
        TestSupport.idleUntil(() -> noData(foots).equals("\u6682\u65f6\u6ca1\u6709\u8db3\u8ff9\u4e86"));
        MyFootlistsActivity again = open(MyFootlistsActivity.class, new Intent());
        // A fresh screen on the now-empty list shows a different no-data text, and edit mode is
        // then refused with a toast.
        TestSupport.idleUntil(() -> noData(again).equals("\u672a\u83b7\u53d6\u5230\u60a8\u9700\u8981\u7684\u6570\u636e"));
        again.binding.commonTitle.rightText.performClick();
        assertEquals("\u65e0\u6570\u636e\u53ef\u64cd\u4f5c", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void footprintsRefreshedAfterAnOfflineStartAreListedOnceAndAFailedPageIsRetried() throws Exception {
        TestSupport.loginDemoUser();
        saveFoots("T1001", "T1002", "T1003", "T1004", "T1005", "T1006", "T1007", "T1008", "T1009", "T1010", "T1011", "A2001");
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // The network is off while the screen opens, so it starts in its no-network state, and is
        // back on before the refresh tap.
        shadowOf(network).setActiveNetworkInfo(null);
        MyFootlistsActivity foots = open(MyFootlistsActivity.class, new Intent());
        shadowOf(network).setActiveNetworkInfo(connected);
        // The restored screen and the refresh both ask for page 1; it is listed once.
        foots.statusView.noNetRefreshButton.performClick();
        RecyclerView list = foots.binding.footList;
        // Waits for every pending call, so the count of 11 proves page 1 was not appended twice.
        TestSupport.finishCalls();
        assertEquals(11, list.getAdapter().getItemCount());

        // The session ends before page 2: its failure offers a retry, which asks for page 2 again.
        CookieUtils.clearCookies();
        for (int i = 0; i < 5 && list.canScrollVertically(1); i++) {
            swipeUp(list);
        }
        // Page 2 fails without the session cookie, and the footer turns into a tap-to-retry row.
        TestSupport.idleUntil(() -> "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u70b9\u6211\u91cd\u8bd5".equals(footer(list)));
        TestSupport.loginDemoUser();
        // After logging in again, tapping the footer retries page 2 and the list grows to 13.
        tapOnScreen(list.getChildAt(list.getChildCount() - 1));
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 13);
    }

    @Test
    public void anEmptyLaterFootprintPageEndsTheList() throws Exception {
        TestSupport.loginDemoUser();
        saveFoots("T1001", "T1002", "T1003", "T1004", "T1005", "T1006", "T1007", "T1008", "T1009", "T1010", "T1011");
        MyFootlistsActivity foots = open(MyFootlistsActivity.class, new Intent());
        RecyclerView list = foots.binding.footList;
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        // Deleting one of the 11 leaves page 2 empty.
        foots.binding.commonTitle.rightText.performClick();
        footRow(list, 0).performClick();
        foots.binding.deleteButton.performClick();
        // 10 is nine footprints plus the footer, so the second page now comes back empty.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        for (int i = 0; i < 5 && list.canScrollVertically(1); i++) {
            swipeUp(list);
        }
        TestSupport.idleUntil(() -> "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86".equals(footer(list)));
    }

    @Test
    public void aNoteIsCreatedWithAStageReminderAndFollowedProjectThenEdited() throws Exception {
        TestSupport.loginDemoUser();
        follow("T1002", "深圳市南山区道路照明改造工程招标公告");
        follow("T1003", "南京市政务信息系统运维服务项目竞争性谈判公告");
        // ProjectNoteType 1 is the current-notes list; the history list started from its title bar
        // is the other kind.
        MyProjectNoteListActivity notes = open(MyProjectNoteListActivity.class, new Intent().putExtra("ProjectNoteType", 1));
        notes.binding.addButton.performClick();
        Intent add = next(notes);
        SaveOrUpdateProjectNoteActivity form = open(SaveOrUpdateProjectNoteActivity.class, add);

        form.binding.btnSubmit.performClick();
        assertEquals("请输入日程内容", ShadowToast.getTextOfLatestToast());
        form.binding.etNote.setText("约甲方看现场");
        // The counter shows characters typed over the 50 limit, and the note has 6 characters.
        assertEquals("6/50", form.binding.tvNoteCount.getText().toString());
        form.binding.tvStage3.performClick();

        // The calendar permissions are granted first, since saving the note writes a calendar
        // event and reminder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        form.binding.layoutRemindTime.performClick();
        idle();
        // The reminder row opens an MDatePicker dialog, set below to two days ahead at 09:30.
        MDatePicker picker = (MDatePicker) ShadowDialog.getLatestDialog();
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, 2);
        picker.datePicker.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        picker.timePicker.setHour(9);
        picker.timePicker.setMinute(30);
        tapOnScreen(picker.confirmButton);
        // Seconds and milliseconds are zeroed so the expected text and the event start time match
        // the picked minute exactly.
        when.set(Calendar.HOUR_OF_DAY, 9);
        when.set(Calendar.MINUTE, 30);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        String shown = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(when.getTime());
        assertEquals(shown, form.binding.tvRemindTime.getText().toString());

        form.binding.btnSubmit.performClick();
        // Content and reminder are set, but a linked project is still required.
        assertEquals("请关联商机", ShadowToast.getTextOfLatestToast());
        form.binding.layoutProject.performClick();
        Intent pick = next(form);
        // Type 1 opens the followed-project list as a picker that returns its choice and finishes.
        assertEquals(1, pick.getIntExtra("MyFollowProjectListActivityType", 0));
        MyFollowProjectListActivity picker2 = open(MyFollowProjectListActivity.class, pick);
        ListView projects = picker2.binding.projectList;
        TestSupport.idleUntil(() -> projects.getAdapter() != null && projects.getAdapter().getCount() == 2);
        // The project followed first is at row 1, since the list puts the latest follow on top.
        projects.performItemClick(row(projects, 1), 1, 1);
        assertTrue(picker2.isFinishing());
        // The picker's result is handed to the form by hand, because these activities are built
        // separately and are not linked.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker2).getResultIntent());
        assertEquals("深圳市南山区道路照明改造工程招标公告", form.binding.tvProjectTitle.getText().toString());

        // The device has a calendar (id 7) that takes events.
        ShadowContentResolver resolver = shadowOf(form.getContentResolver());
        // A stub calendar cursor: it always has a first row and every long column reads 7, so the
        // form finds calendar id 7.
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 7;
            }

            @Override
            public void close() {
            }
        });
        form.binding.btnSubmit.performClick();
        TestSupport.idleUntil(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        List<ContentValues> events = inserts(resolver, CalendarContract.Events.CONTENT_URI);
        assertEquals(1, events.size());
        assertEquals(7L, (long) events.get(0).getAsLong(CalendarContract.Events.CALENDAR_ID));
        // The event starts at the picked time and lasts 30 minutes.
        assertEquals(when.getTimeInMillis(), (long) events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(when.getTimeInMillis() + 30 * 60 * 1000, (long) events.get(0).getAsLong(CalendarContract.Events.DTEND));
        // The reminder fires 5 minutes before the event.
        assertEquals(5, (int) inserts(resolver, CalendarContract.Reminders.CONTENT_URI).get(0).getAsInteger(CalendarContract.Reminders.MINUTES));

        // The list reloads when it gets the add screen's result.
        shadowOf(notes).receiveResult(add, Activity.RESULT_OK, null);
        ListView list = notes.binding.recyclerView;
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View noteRow = row(list, 0);
        assertEquals("约甲方看现场", text(noteRow, R.id.tv_subscribe_title));
        // The stage picked as tvStage3 is shown as this label.
        assertEquals("方案报价", text(noteRow, R.id.tv_label));

        list.performItemClick(noteRow, 0, 0);
        Intent editIntent = next(notes);
        SaveOrUpdateProjectNoteActivity edit = open(SaveOrUpdateProjectNoteActivity.class, editIntent);
        assertEquals("约甲方看现场", edit.binding.etNote.getText().toString());
        assertEquals(shown, edit.binding.tvRemindTime.getText().toString());
        edit.binding.etNote.setText("改约下周");
        edit.binding.tvStage4.performClick();
        edit.binding.btnSubmit.performClick();
        TestSupport.idleUntil(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Editing inserts one more event, two in all across add and edit.
        assertEquals(2, inserts(resolver, CalendarContract.Events.CONTENT_URI).size());
        shadowOf(notes).receiveResult(editIntent, Activity.RESULT_OK, null);
        TestSupport.idleUntil(() -> "改约下周".equals(((ProjectNote) list.getAdapter().getItem(0)).note));
        ProjectNote saved = (ProjectNote) list.getAdapter().getItem(0);
        assertEquals("投标阶段", saved.course);
        // The reminder time was not touched in the edit, so it is unchanged.
        assertEquals(when.getTimeInMillis(), saved.remindDate);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void historyNotesAreListedApartAndOpenTheirNotice() throws Exception {
        TestSupport.loginDemoUser();
        follow("T1004", "海淀区中小学教学设备采购项目招标公告");
        // A reminder an hour in the past puts the note in history, so the current list shows its
        // no-data text.
        saveNote("T1004", 2, "已递交标书", System.currentTimeMillis() - 3600_000L);

        MyProjectNoteListActivity current = open(MyProjectNoteListActivity.class, new Intent().putExtra("ProjectNoteType", 1));
        TestSupport.idleUntil(() -> noData(current).equals("\u672a\u83b7\u53d6\u5230\u60a8\u9700\u8981\u7684\u6570\u636e"));
        current.binding.commonTitle.rightText.performClick();
        // The title-bar button starts the history list, which is opened from that intent.
        MyProjectNoteListActivity history = open(MyProjectNoteListActivity.class, next(current));
        assertEquals("\u5386\u53f2\u65e5\u7a0b", history.binding.commonTitle.titleText.getText().toString());
        assertEquals(View.GONE, history.binding.addButton.getVisibility());
        ListView list = history.binding.recyclerView;
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        View noteRow = row(list, 0);
        assertEquals("已递交标书", text(noteRow, R.id.tv_subscribe_title));
        noteRow.findViewById(R.id.rl_go_todetail).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A note saved with infoType 2 opens the detail screen with noticeType 4.
        assertEquals(4, detail.getIntExtra("noticeType", 0));
        assertEquals("T1004", detail.getStringExtra("noticeId"));
    }

    @Test
    public void followedProjectsShowTheirNotesAndOpenTheNotice() throws Exception {
        TestSupport.loginDemoUser();
        follow("T1005", "杭州市智慧停车系统建设项目邀请招标公告");
        follow("T1006", "浦东新区学校校舍改造工程招标公告");
        // Only T1005 gets a note, so T1006 shows the no-record label.
        saveNote("T1005", 1, "约厂家演示", System.currentTimeMillis() + 3600_000L);
        MyFollowProjectListActivity follows = open(MyFollowProjectListActivity.class, new Intent());
        ListView list = follows.binding.projectList;
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View top = row(list, 0);
        assertEquals("浦东新区学校校舍改造工程招标公告", text(top, R.id.tv_project_title));
        // The unit label comes from the "单位" + id value that `follow` stored.
        assertEquals("招标单位：单位T1006", text(top, R.id.tv_label));
        assertEquals("跟进记录：暂无记录", text(top, R.id.tv_label_record));

        LinearLayout notes = row(list, 1).findViewById(R.id.ll_record_list);
        // Each record line reads as the stage, a colon, then the note text.
        assertEquals("投标阶段：约厂家演示", ((TextView) notes.getChildAt(0)).getText().toString());

        list.performItemClick(top, 0, 0);
        Intent intent = next(follows);
        // Followed projects open the detail screen with noticeType 5.
        assertEquals(5, intent.getIntExtra("noticeType", 0));
        DetailActivity detail = open(DetailActivity.class, intent);
        TestSupport.idleUntil(() -> detail.isFollow);
        assertEquals("浦东新区学校校舍改造工程招标公告", detail.binding.noteTitleText.getText().toString());
        assertEquals(View.VISIBLE, detail.binding.followUpMainLayout.getVisibility());
    }

    @Test
    public void feedbackIsAddedWithinTheCounterAndListed() throws Exception {
        TestSupport.loginDemoUser();
        MyFeedBackListActivity feedback = open(MyFeedBackListActivity.class, new Intent());
        ListView list = feedback.binding.feedbackList;
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        // The server already holds one answered feedback, shown as row 0.
        assertEquals("目前每个账号最多可设置10个订阅关键词。",
                text(row(list, 0), R.id.tv_reply));

        feedback.binding.addFeedbackButton.performClick();
        Intent add = next(feedback);
        AddFeedBackActivity form = open(AddFeedBackActivity.class, add);
        form.binding.submitButton.performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        // 250 characters are typed, but the field keeps 200 and a toast reports the limit.
        form.binding.feedbackInput.setText(new String(new char[250]).replace('\0', '长'));
        assertEquals(200, form.binding.feedbackInput.getText().length());
        assertEquals("200", form.binding.wordCountText.getText().toString());
        assertEquals("已经超过最大字数限制", ShadowToast.getTextOfLatestToast());
        form.binding.feedbackInput.setText("希望增加按金额筛选");
        // The counter shows the character count, which is 9 here.
        assertEquals("9", form.binding.wordCountText.getText().toString());
        form.binding.submitButton.performClick();
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        form.binding.mobileInput.setText("13800138000");
        form.binding.submitButton.performClick();
        TestSupport.idleUntil(form::isFinishing);
        assertEquals("反馈意见提交成功", ShadowToast.getTextOfLatestToast());

        // Passes on the form's own result code, so the list reloads only if the form reported
        // success.
        shadowOf(feedback).receiveResult(add, shadowOf(form).getResultCode(), null);
        // The new feedback is added on top with the no-reply text.
        TestSupport.idleUntil(() -> list.getAdapter().getCount() == 2);
        View mine = row(list, 0);
        assertEquals("希望增加按金额筛选", text(mine, R.id.tv_question));
        assertEquals("暂未答复", text(mine, R.id.tv_reply));
    }

    @Test
    public void commonQuestionsExpandAndCollapse() throws Exception {
        CommonQuestionListActivity questions = open(CommonQuestionListActivity.class, new Intent());
        ListView list = questions.binding.questionList;
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        // Four questions, numbered from 1, so the second row shows "2".
        assertEquals(4, list.getAdapter().getCount());
        View second = row(list, 1);
        assertEquals("2", text(second, R.id.tv_number));
        View answer = second.findViewById(R.id.tv_answer);
        assertEquals(View.GONE, answer.getVisibility());
        second.findViewById(R.id.ll_answer).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        // A freshly built row also shows the answer, so the expanded state is kept by the adapter
        // and not only by the view.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_answer).getVisibility());
        second.findViewById(R.id.ll_answer).performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void settingsOpenAboutPrivacyAndTheResetScreen() throws Exception {
        MySettingActivity loggedOut = open(MySettingActivity.class, new Intent());
        // While logged out, the logout button is hidden and the reset-password item opens login
        // instead.
        assertEquals(View.INVISIBLE, loggedOut.binding.logoutButton.getVisibility());
        loggedOut.binding.resetPasswordItem.performClick();
        assertEquals(LoginActivity.class.getName(), next(loggedOut).getComponent().getClassName());

        TestSupport.loginDemoUser();
        MySettingActivity settings = open(MySettingActivity.class, new Intent());
        assertEquals(View.VISIBLE, settings.binding.logoutButton.getVisibility());
        settings.binding.aboutItem.performClick();
        MyAboutActivity about = open(MyAboutActivity.class, next(settings));
        assertEquals("示例应用  7.0.0", about.binding.versionText.getText().toString());
        about.binding.privacyLayout.performClick();
        assertEquals("http://www.portal.example/privacy", next(about).getStringExtra("wapUrl"));
        settings.binding.privacyItem.performClick();
        WapActivity privacy = open(WapActivity.class, next(settings));
        // The privacy item loads its page in WapActivity's WebView, while the About screen's
        // privacy link passes its address as the wapUrl extra.
        assertEquals("http://www.company.example/privacy", shadowOf(privacy.binding.webView).getLastLoadedUrl());
        // Resetting the password from here runs in AccountJobsTest.resetFromSettingsLogsOutAndOpensLogin.
        settings.binding.resetPasswordItem.performClick();
        assertEquals(ResetPasswordActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheCookiesAndTheUser() throws Exception {
        TestSupport.loginDemoUser();
        MySettingActivity settings = open(MySettingActivity.class, new Intent());
        settings.binding.logoutButton.performClick();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("退出提示", dialog.binding.titleText.getText().toString());
        // Cancel only closes the dialog, and the user stays logged in.
        dialog.binding.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(App.app.mUserInfo.isLogin());

        settings.binding.logoutButton.performClick();
        ((MessageDialog) ShadowDialog.getLatestDialog()).binding.ensureButton.performClick();
        TestSupport.idleUntil(settings::isFinishing);
        assertEquals("账号登出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(App.app.mUserInfo.isLogin());
        // Logout empties the SCN cookie and resets the user id to 0.
        assertEquals("", CookieUtils.getCookieValue("SCN"));
        assertEquals(0, App.app.mUserInfo.getUserId());
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
    }

    @Test
    public void cancellingTheAccountRemovesItOnTheServer() throws Exception {
        TestSupport.loginDemoUser();
        MySettingActivity settings = open(MySettingActivity.class, new Intent());
        settings.binding.cancelAccountItem.performClick();
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("注销声明", dialog.binding.titleText.getText().toString());
        dialog.binding.ensureButton.performClick();
        TestSupport.idleUntil(settings::isFinishing);
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(App.app.mUserInfo.isLogin());
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        // The cancelled account can no longer log in.
        assertFalse(TestSupport.loginDemoUser().isSuccess());
    }

    /**
     * Saves a note through the view model rather than the screens. observeForever also delivers a
     * value set before it is added, so a reply that arrives first is still counted.
     */
    private static void saveNote(String contentId, int infoType, String text, long remindDate) throws Exception {
        SaveOrUpdateProjectNoteRequest note = new SaveOrUpdateProjectNoteRequest();
        note.contentId = contentId;
        note.infoType = infoType;
        note.note = text;
        note.course = "投标阶段";
        note.remindDate = String.valueOf(remindDate);
        UserCenterViewModel model = new UserCenterViewModel();
        model.saveProjectNote(note);
        AtomicInteger done = new AtomicInteger();
        model.saveProjectNoteResult.observeForever(r -> done.incrementAndGet());
        TestSupport.idleUntil(() -> done.get() > 0);
    }

    /**
     * Saves each footprint and waits for it before the next, so they reach the server in the order
     * given; the list then shows the last one first.
     */
    private static void saveFoots(String... ids) throws Exception {
        for (String id : ids) {
            SaveFootRequest foot = new SaveFootRequest();
            foot.contentId = id;
            foot.title = "标题" + id;
            foot.areaName = "广州市";
            foot.type = id.startsWith("A") ? 3 : 1;
            foot.content = "内容" + id;
            call(cb -> ProjectDetailRepository.getInstance().saveFootprint(foot, r -> cb.run()));
        }
    }

    /**
     * Idles first so a footer changed by a recent reply is laid out before its text is read.
     */
    private static String footer(RecyclerView list) {
        idle();
        return text(list.getChildAt(list.getChildCount() - 1), R.id.textView);
    }

    /**
     * Follows one project with infoType 1 and a unit derived from its id, waiting for the
     * repository callback.
     */
    private void follow(String id, String title) throws Exception {
        SaveFollowProjectRequest follow = new SaveFollowProjectRequest();
        follow.contentId = id;
        follow.title = title;
        follow.unit = "单位" + id;
        follow.infoType = 1;
        call(cb -> ProjectDetailRepository.getInstance().followProject(follow, r -> cb.run()));
    }

    /**
     * Filters recorded inserts by URI path only, so any query part of the URI is ignored.
     */
    private static List<ContentValues> inserts(ShadowContentResolver resolver, android.net.Uri uri) {
        List<ContentValues> values = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement s : resolver.getInsertStatements()) {
            if (s.getUri().getPath().equals(uri.getPath())) values.add(s.getContentValues());
        }
        return values;
    }

    /**
     * Lays the list out first so a view holder exists for the position.
     */
    private static View footRow(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A call that gets a callback to run when it completes.
     */
    private interface Step {
        void run(Runnable done);
    }

    /**
     * Runs the step and idles the looper until its callback has run at least once.
     */
    private static void call(Step step) throws Exception {
        AtomicInteger done = new AtomicInteger();
        step.run(done::incrementAndGet);
        TestSupport.idleUntil(() -> done.get() > 0);
    }

    /**
     * `setup` takes the activity through create, start and resume; the idle then lets work posted
     * to the main looper run.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Fails the test if the activity started nothing.
     */
    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Returns "" unless the status view's first child is shown and its no-data layout is visible,
     * so waits on a message keep polling until it appears.
     */
    static String noData(app.base.BaseActivity<?, ?> activity) {
        app.status.StatusView status = activity.statusView;
        return status.viewSwitcher == null || status.viewSwitcher.getDisplayedChild() != 0
                || status.noDataLayout.getVisibility() != View.VISIBLE ? "" : status.noDataText.getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a new row from the adapter with no recycled view, so it reflects adapter data, not
     * what is on screen.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Measures and lays the view out at an exact 1080 by 1920 box, so lists create their rows
     * without a real layout pass.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps the view only where it shows on the screen, as a finger can. */
    static void tapOnScreen(View view) {
        idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        // The view must be wholly visible and non-empty, so a row scrolled partly off screen fails
        // instead of being clicked.
        assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && view.getHeight() > 0);
        view.performClick();
    }

    /** A finger's upward swipe over the middle of the view, then the fling it starts settles. */
    static void swipeUp(View view) {
        // Eleven events 10 ms apart: down at 80% of the height, moves, and up at 30%, about 100 ms
        // in all.
        float x = view.getWidth() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, view.getHeight() * (0.8f - 0.05f * i), 0));
        }
        // Three seconds of looper time let the fling settle and any load-more it starts begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static void idle() {
        // Moves the main looper 100 ms forward, running what is due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}

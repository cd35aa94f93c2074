/*
 * Robolectric tests that drive the member forms against the stub server, with the demo user logged
 * in before each test. The note form is filled past its length cap. Submit is then pressed with
 * fields missing, so each required-field toast appears in turn. The reminder-time row is opened
 * twice: first the calendar request is denied, then it is granted, and only the grant leads to the
 * date picker. The profile form is checked for a blank name and for a position pick that is
 * cancelled and must be dropped. A launch with type 3 then saves its loaded values and finishes.
 */
package com.dorrelia.jyqzb.member.ui;

import static com.dorrelia.jyqzb.member.ui.MemberJobsTest.idle;
import static com.dorrelia.jyqzb.member.ui.MemberJobsTest.layout;
import static com.dorrelia.jyqzb.member.ui.MemberJobsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelia.jyqzb.R;
import com.manu.mdatepicker.MDatePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.member.dialog.PositionPopup;
import support.StubServerTest;
import support.TestSupport;

/**
 * The member forms' own checks, and the branches their jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest extends StubServerTest {

    @Before
    public void setUp() throws Exception {
        // Every test runs as the logged-in demo user, so both forms open with a signed-in account.
        TestSupport.loginDemoUser();
    }

    @Test
    public void noteFormChecksItsFieldsAndAsksForTheCalendarBeforeThePicker() {
        SaveOrUpdateProjectNoteActivity form = open(SaveOrUpdateProjectNoteActivity.class, new Intent());
        // new char[60] holds sixty '\0' characters, and each one becomes the same character, so
        // the input is ten characters over the fifty the field keeps.
        form.binding.etNote.setText(new String(new char[60]).replace('\0', '记'));
        // Only the first fifty characters survive, the counter shows the capped count over the
        // cap, and a toast reports the overflow.
        assertEquals(50, form.binding.etNote.getText().length());
        assertEquals("50/50", form.binding.tvNoteCount.getText().toString());
        assertEquals("已经超过最大字数限制", ShadowToast.getTextOfLatestToast());
        // Nothing is chosen yet, so the stage check fails first; choosing the first stage moves
        // the failure on to the reminder time.
        form.binding.btnSubmit.performClick();
        assertEquals("请选择项目阶段", ShadowToast.getTextOfLatestToast());
        form.binding.tvStage1.performClick();
        form.binding.btnSubmit.performClick();
        assertEquals("请选择提醒时间", ShadowToast.getTextOfLatestToast());

        // These are the two permissions the reminder row asks for; the results are passed back in
        // this order.
        String[] calendar = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
        form.binding.layoutRemindTime.performClick();
        idle();
        // The click does not open the picker directly; it records a request for two permissions,
        // whose request code must be echoed back.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        // Robolectric does not answer permission requests itself, so the callback is invoked by
        // hand with both permissions denied.
        form.onRequestPermissionsResult(asked.requestCode, calendar,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("日历权限被拒，请到应用设置里面进行相关设置", ShadowToast.getTextOfLatestToast());
        // After a denial no date picker has been shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MDatePicker);

        form.binding.layoutRemindTime.performClick();
        idle();
        asked = shadowOf(form).getLastRequestedPermission();
        // The shadow application is granted the permissions as well, so any check of the app's
        // permission state agrees with the granted result passed to the callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(calendar);
        form.onRequestPermissionsResult(asked.requestCode, calendar,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // Once both permissions are granted, the latest dialog is the MDatePicker and it is on
        // screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MDatePicker);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profileFormChecksItsFieldsAndACancelledPickIsForgotten() throws Exception {
        // Type 2 opens the edit form; the wait lasts until the name field has been filled from the
        // loaded profile.
        UserInfoActivity edit = open(UserInfoActivity.class, new Intent().putExtra("userInfoType", 2));
        TestSupport.idleUntil(() -> edit.binding.etName.length() > 0);
        // A blank name makes the title-bar save stop with the name toast.
        edit.binding.etName.setText("");
        edit.binding.titleBar.rightText.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        edit.binding.positionLayout.performClick();
        // The popup is shown asynchronously, so the wait polls until the latest dialog is a
        // PositionPopup.
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PositionPopup);
        PositionPopup popup = (PositionPopup) ShadowDialog.getLatestDialog();
        RecyclerView grid = popup.binding.positionList;
        // The grid is laid out first so that a view holder exists at adapter position 5; otherwise
        // the lookup would return null.
        layout(grid);
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        // A position is picked and then the negative button closes the popup.
        popup.findViewById(R.id.bt_dialog_negative).performClick();
        assertFalse(popup.isShowing());

        // Reopening shows the same popup instance, with clickedPosition back to null, so the
        // cancelled pick was not kept.
        edit.binding.positionLayout.performClick();
        assertTrue(popup.isShowing());
        assertNull(popup.clickedPosition);
        // Confirming with nothing picked gives a toast, and the position field still shows the
        // value loaded with the profile.
        popup.findViewById(R.id.bt_dialog_positive).performClick();
        assertEquals("请先选择相应职位", ShadowToast.getTextOfLatestToast());
        assertEquals("采购经理", edit.binding.tvPosition.getText().toString());

        // Type 3 shows the 完善信息 title; saving the loaded values passes every check, finishes the
        // activity and shows the success toast.
        UserInfoActivity complete = open(UserInfoActivity.class, new Intent().putExtra("userInfoType", 3));
        TestSupport.idleUntil(() -> complete.binding.etName.length() > 0);
        assertEquals("完善信息", complete.binding.titleBar.titleText.getText().toString());
        complete.binding.titleBar.rightText.performClick();
        TestSupport.idleUntil(complete::isFinishing);
        assertEquals("信息保存成功", ShadowToast.getTextOfLatestToast());
    }
}

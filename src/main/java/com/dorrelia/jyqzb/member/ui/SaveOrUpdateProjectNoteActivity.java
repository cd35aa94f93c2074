/*
 * Creates or edits a project schedule note: a text of up to 50 characters, one of six stage
 * labels, a reminder time and a linked followed project. initView reads an optional serialized
 * ProjectNote. When one is present it pre-fills the fields and blocks changing the project.
 * Otherwise tapping the project row opens MyFollowProjectListActivity, and the chosen project
 * comes back through a result launcher. The chosen stage, reminder time and project live in fields
 * that submit checks before it builds a request and sends it through the view model. A successful
 * response adds a 30-minute calendar event, sets RESULT_OK and finishes the activity.
 */
package com.dorrelia.jyqzb.member.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ActivitySaveOrUpdateProjectNoteBinding;
import app.member.viewmodel.UserCenterViewModel;
import app.toast.ToastUtil;
import app.base.BaseActivity;
import app.permission.PermissionHost;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.member.entitty.MyFollowProject;
import com.dorrelia.jyqzb.member.entitty.ProjectNote;
import com.dorrelia.jyqzb.member.entitty.SaveOrUpdateProjectNoteRequest;
import com.dorrelia.jyqzb.utils.CalendarUtils;
import com.ly.core.http.entity.BaseResponse;
import com.manu.mdatepicker.MDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 编辑笔记
 */
public class SaveOrUpdateProjectNoteActivity extends BaseActivity<ActivitySaveOrUpdateProjectNoteBinding, UserCenterViewModel> {


    /**
     * Holds the six stage labels in the order initView adds them; both setCourse overloads walk
     * this list to colour the selected labels blue on the light background and reset every other
     * label to black.
     */
    private ArrayList<TextView> stageViews = new ArrayList<>();

    @Override
    public String getPageTitle() {
        return "编辑日程";
    }

    /**
     * Assigned further down in initView, after the new-note click listener is attached; that
     * listener reads the field only when tapped, so it uses the registered launcher.
     */
    private ActivityResultLauncher activityResultLauncher;
    /**
     * Null until a stage is chosen or restored from the note; submit refuses an empty value.
     */
    private String course;  //项目阶段
    /**
     * Milliseconds passed to Date; 0 means no time chosen, and submit refuses it.
     */
    private long selectTime = 0;  //提醒时间
    /**
     * Set only by the project list result; in edit mode it stays null and the note's own project
     * data is sent instead.
     */
    private MyFollowProject myFollowProject; //关联商机


    /**
     * 设置初始化中课程阶段状态
     */
    private void setCourse(String course) {
        // Matches the saved stage name against each label's text; when no label matches,
        // this.course keeps its previous value and every label is drawn unselected.
        for (TextView textView : stageViews) {
            if (course.equals(textView.getText())) {
                this.course = textView.getText().toString();
                textView.setTextColor(mContext.getColor(R.color.color_007CFF));
                textView.setBackgroundResource(R.drawable.shape_item_f1f5fc_bg);
            } else {
                textView.setTextColor(mContext.getColor(R.color.color_000000));
                textView.setBackgroundResource(R.drawable.shape_item_f5f4f4_bg);
            }
        }
    }

    /**
     * 设置方法点击课程中课程阶段状态
     */
    private void setCourse(TextView course) {
        for (TextView textView : stageViews) {
            // Compares by reference, so only the tapped label is selected, even if two labels had
            // the same text.
            if (course == textView) {
                this.course = course.getText().toString();
                textView.setTextColor(mContext.getColor(R.color.color_007CFF));
                textView.setBackgroundResource(R.drawable.shape_item_f1f5fc_bg);
            } else {
                textView.setTextColor(mContext.getColor(R.color.color_000000));
                textView.setBackgroundResource(R.drawable.shape_item_f5f4f4_bg);
            }
        }
    }

    /**
     * A non-null value means edit mode; it decides the click behaviour of the project row, which
     * fields fill the request and which success toast is shown.
     */
    private ProjectNote projectNote;

    @Override
    public void initView() {
        stageViews.add(binding.tvStage1);
        stageViews.add(binding.tvStage2);
        stageViews.add(binding.tvStage3);
        stageViews.add(binding.tvStage4);
        stageViews.add(binding.tvStage5);
        stageViews.add(binding.tvStage6);

        // Read under the key "ProjectNote"; absence means a new note is being created.
        projectNote = (ProjectNote) getSerializable("ProjectNote");


        if (projectNote != null) { //详情
            if (!TextUtils.isEmpty(projectNote.note)) {
                binding.etNote.setText(projectNote.note);
            }
            if (!TextUtils.isEmpty(projectNote.course)) {
                setCourse(projectNote.course);
            }

            // The stored remindDate seeds selectTime, so an edited note passes the time check
            // without reopening the picker. A value of 0 leaves selectTime unset.
            if (projectNote.remindDate != 0) {
                //数据转化
                Date date = new Date(projectNote.remindDate);
                // Shows the reminder in 24-hour form with seconds, the same pattern the picker
                // callback uses.
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
                binding.tvRemindTime.setText(format);
                selectTime = projectNote.remindDate;
            }
            binding.tvProjectTitle.setText(projectNote.title);
            // In edit mode the linked project cannot change, because submit takes contentId, title
            // and infoType from projectNote.
            binding.layoutProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showShort(mContext, "编辑功能下此功能不可用");
                }
            });
        } else {  //新建
            binding.layoutProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Type 1 is handed to the list screen; the callback below expects a
                    // MyFollowProject extra back.
                    bundle.putInt("MyFollowProjectListActivityType", 1);
                    jumpActivity(MyFollowProjectListActivity.class, bundle, activityResultLauncher);

                }
            });
        }

        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            // A missing intent or extra leaves myFollowProject null and the shown
                            // title unchanged; a later pick overwrites an earlier one.
                            myFollowProject = (MyFollowProject) (data != null ? data.getSerializableExtra("MyFollowProject") : null);
                            if (myFollowProject != null) {
                                binding.tvProjectTitle.setText(myFollowProject.title);
                            }

                        }
                    }
                });


        //限制输入日程内容
        binding.etNote.addTextChangedListener(new TextWatcher() {
            public int beforeLength = 0;
            public boolean isGreaterThanMaxLength = false;
            public int maxLength = 50;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                this.beforeLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, pasting 53 characters cuts the text to the first 50 and puts the
                // cursor at the end. The setText call fires the watcher again, and the flag makes
                // afterTextChanged show the limit toast once and then clear it.
                if (s.length() > maxLength) {
                    this.isGreaterThanMaxLength = true;
                    binding.etNote.setText(s.subSequence(0, this.maxLength));
                    binding.etNote.setSelection(this.maxLength);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (this.isGreaterThanMaxLength) {
                    this.isGreaterThanMaxLength = false;
                    ToastUtil.showShort(mContext, "已经超过最大字数限制");
                }

                // Clamps the counter, so it never shows more than 50/50.
                int length = editable.length();
                if (length > this.maxLength) {
                    length = this.maxLength;
                }
                binding.tvNoteCount.setText(length + "/50");

            }
        });


        // Every stage label routes to setCourse(TextView), which records its text as the chosen
        // stage.
        binding.tvStage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCourse(binding.tvStage1);
            }
        });

        binding.tvStage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCourse(binding.tvStage2);
            }
        });
        binding.tvStage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCourse(binding.tvStage3);
            }
        });
        binding.tvStage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCourse(binding.tvStage4);
            }
        });
        binding.tvStage5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCourse(binding.tvStage5);
            }
        });
        binding.tvStage6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCourse(binding.tvStage6);
            }
        });

        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });


        binding.layoutRemindTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar read and write permissions are requested on each tap because a calendar
                // event is written after a save; the picker opens only when they are granted.
                new PermissionHost().with(SaveOrUpdateProjectNoteActivity.this)
                        .onGranted(() -> showDatePicker())
                        .onDenied(permissions -> showCalendarDenied(permissions))
                        .request(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                                new String[]{"日历授权提示"},
                                new String[]{"用于设置日程提醒，防止错过公告信息"});
            }

            private void showDatePicker() {
                MDatePicker.create(SaveOrUpdateProjectNoteActivity.this)
                        .setCanceledTouchOutside(true)
                        .setGravity(Gravity.BOTTOM)
                        .setSupportTime(true)
                        .setTwelveHour(false)
                        .setDateSelectTextColor(mContext.getColor(R.color.color_007CFF))
                        .setConfirmTextColor(mContext.getColor(R.color.color_007CFF))
                        .setCancelTextColor(mContext.getColor(R.color.color_007CFF))
                        .setOnDateResultListener(new MDatePicker.OnDateResultListener() {
                            @Override
                            public void onDateResult(long date) {
                                // Stores the picked timestamp for submit and for the calendar
                                // event, then shows it formatted.
                                selectTime = date;  //当前选中时间戳
                                //数据转化
                                Date newDate = new Date(date);
                                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(newDate);
                                binding.tvRemindTime.setText(format);
                            }
                        })
                        .build()
                        .show();
            }

            private void showCalendarDenied(List<String> list) {
                ToastUtil.showShort(SaveOrUpdateProjectNoteActivity.this, "日历权限被拒，请到应用设置里面进行相关设置");
            }
        });


    }

    /**
     * Checks note text, stage, reminder time and project link in that order; the first one that
     * fails shows a toast and stops the save.
     */
    public void submit() {
        //日程内容不能为空
        if (TextUtils.isEmpty(binding.etNote.getText().toString())) {
            ToastUtil.showShort(mContext, "请输入日程内容");
            return;
        }
        //项目阶段不能为空
        if (TextUtils.isEmpty(course)) {
            ToastUtil.showShort(mContext, "请选择项目阶段");
            return;
        }
        //提醒时间不能为空
        if (selectTime == 0) {
            ToastUtil.showShort(mContext, "请选择提醒时间");
            return;
        }
        //关联商机不能为空
        if (projectNote == null && myFollowProject == null) {
            ToastUtil.showShort(mContext, "请关联商机");
            return;
        }

        SaveOrUpdateProjectNoteRequest request = new SaveOrUpdateProjectNoteRequest();
        if (projectNote != null) {
            // An id of 0 is sent as null, the same as for a new note.
            if (projectNote.id == 0) {
                request.id = null;
            } else {
                request.id = projectNote.id;
            }
            request.contentId = projectNote.contentId;
            request.title = projectNote.title;
            request.infoType = projectNote.infoType;
        } else {
            request.id = null;
            request.contentId = myFollowProject.contentId;
            request.title = myFollowProject.title;
            request.infoType = myFollowProject.infotype;
        }
        // The user id comes from the user info held by the global App instance.
        request.userId = App.app.mUserInfo.getUserId();

        //备注内容
        request.note = binding.etNote.getText().toString();
        //设置项目阶段
        request.course = course;
        //提醒类型
        request.remindType = 1;
        //提醒时间
        request.remindDate = selectTime + "";


        // Each submit's observer replaces the previous one, so an answer is handled once, with the
        // latest request. On success the activity finishes with RESULT_OK.
        mViewModel.saveProjectNote(request);
        mViewModel.saveProjectNoteResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                // Only on success does the activity write the calendar reminder from this
                // request's title and note, return RESULT_OK and close; on failure it shows the
                // server message and the screen stays open for another try.
                if (baseResponse.isSuccess()) {
                    if (projectNote != null) {
                        ToastUtil.showShort(mContext, "修改成功");
                    } else {
                        ToastUtil.showShort(mContext, "添加成功");
                    }
                    addCalendarEventRemind(request);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShort(mContext, baseResponse.msg);
                }
            }
        });


    }


    /**
     * 添加日历提醒，持续30分钟
     */
    public void addCalendarEventRemind(SaveOrUpdateProjectNoteRequest request) {
        // The event spans selectTime to selectTime plus 30 × 60 × 1000 = 1,800,000 ms, which is 30
        // minutes. Both callbacks are empty, so the result of the calendar write is never reported
        // and does not affect the save.
        CalendarUtils.addCalendarEvent(this.mContext, request.title, request.note, selectTime, selectTime + 30 * 60 * 1000,
                5, new CalendarUtils.onCalendarRemindListener() {
                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onSuccess(CalendarUtils.onCalendarRemindListener.Status status) {
                    }
                });
    }


    @Override
    public ActivitySaveOrUpdateProjectNoteBinding getViewBinding(LayoutInflater inflater) {
        // Supplies the binding that the base class uses as binding.
        return ActivitySaveOrUpdateProjectNoteBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        // Scoped to this activity through ViewModelProvider, so saveProjectNoteResult is observed
        // on the same instance that saveProjectNote updates.
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }

}

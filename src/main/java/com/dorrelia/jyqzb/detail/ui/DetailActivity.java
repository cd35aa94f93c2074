/*
 * Shows one notice's detail page, picked by the "noticeId" and "noticeType" jump parameters, and
 * lets the user follow the project, add a schedule note, copy or open its link and copy attachment
 * URLs. initView reads the parameters, wires the click handlers, then starts loadData and
 * checkFollowProjectId. Each request goes through DetailViewModel and its result comes back to an
 * observer on a LiveData. The loaded response is kept in mDetailResponse and the follow state in
 * isFollow. The click handlers and the follow, cancel and footprint requests read these two
 * fields, and the follow and cancel observers update them.
 */
package com.dorrelia.jyqzb.detail.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ActivityDetailBinding;
import app.detail.viewmodel.DetailViewModel;
import app.util.ClipboardUtil;
import app.util.LoginUtil;
import lib.app.main.widget.OptionDialog;
import app.toast.ToastUtil;
import app.base.BaseActivity;
import app.ui.dialog.MessageDialog;
import app.status.StatusView;
import app.status.StatusListener;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.detail.entity.Attach;
import com.dorrelia.jyqzb.detail.entity.CheckFollowProjectIdRequest;
import com.dorrelia.jyqzb.detail.entity.CheckFollowProjectIdResponse;
import com.dorrelia.jyqzb.detail.entity.DetailRequest;
import com.dorrelia.jyqzb.detail.entity.DetailResponse;
import com.dorrelia.jyqzb.detail.entity.SaveFollowProjectRequest;
import com.dorrelia.jyqzb.detail.entity.SaveFootRequest;
import com.dorrelia.jyqzb.member.entitty.ProjectNote;
import com.dorrelia.jyqzb.member.ui.SaveOrUpdateProjectNoteActivity;
import com.ly.core.http.entity.BaseResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DetailActivity extends BaseActivity<ActivityDetailBinding, DetailViewModel> {

    /**
     * Sent as noticeId in the detail request and as contentId in the follow, cancel and check
     * requests.
     */
    public String noticeId;
    /**
     * Only types 4, 5 and 6 show the follow and schedule buttons, record a footprint and get an
     * info type through the 4→2, 5→1, 6→3 mapping used below.
     */
    public int noticeType;
    /**
     * Set true by a successful check or save and false by a successful cancel; decides whether the
     * follow button cancels or saves and whether the schedule button opens the note screen or the
     * follow prompt.
     */
    public boolean isFollow;//是否跟进过项目
    /**
     * Null until a load succeeds with non-null data; the copy, follow and schedule paths check it
     * before reading it.
     */
    private DetailResponse mDetailResponse;
    /**
     * Held in a field so the button listeners built inside genjinTips can dismiss the same dialog
     * they belong to.
     */
    public MessageDialog dialog;

    /**
     * Taken from the "content" jump parameter and passed unchanged into the footprint request, not
     * shown on the page.
     */
    public String content;

    @Override
    public String getPageTitle() {
        return "信息详情";
    }

    //加载详情数据
    private void loadData() {
        DetailRequest detailRequest = new DetailRequest();
        detailRequest.noticeType = noticeType;
        detailRequest.noticeId = noticeId;

        // The request starts before the observer is attached; a LiveData passes its latest value
        // to an observer when it becomes active, so a result that arrives first is still handled.
        mViewModel.loadDetail(detailRequest);

        mViewModel.detailResult.observe(this, new Observer<DetailResponse>() {
            @Override
            public void onChanged(DetailResponse baseResponse) {
                // Three outcomes: a failure shows the response message on the status view, a
                // success without data shows the empty state, and a success with data fills the
                // page.
                if (baseResponse.isSuccess()) {
                    if (baseResponse.data != null) {
                        mDetailResponse = baseResponse;
                        statusView.showContent();

                        ArrayList<Attach> attachList = baseResponse.data.attach_infolist;
                        // The attachment entry shows only for a non-null list with at least one
                        // item; an empty list hides it like a null one.
                        if (attachList != null && attachList.size() > 0) {
                            binding.attachmentMainLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.attachmentMainLayout.setVisibility(View.GONE);
                        }

                        //标题
                        binding.noteTitleText.setText(baseResponse.data.title);

                        //类型
                        binding.typeText.setText(baseResponse.data.bid_name);

                        //省
                        binding.locationAddressText.setText(baseResponse.data.province);

                        //发布时间
                        Date date = new Date(baseResponse.data.publish_date);
                        // publish_date is read as epoch milliseconds and printed as year-month-day
                        // in the device's default time zone.
                        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        binding.subscribeTimeText.setText(formattedDate);

                        //单位
                        binding.companyText.setText(baseResponse.data.auther);

                        //内容【富文本】
                        binding.wapWebView.getSettings().setJavaScriptEnabled(true);
                        binding.wapWebView.getSettings().setDomStorageEnabled(true);
                        binding.wapWebView.getSettings().setUseWideViewPort(true);//让webview读取网页设置 view(auto screen colume)
                        binding.wapWebView.getSettings().setLoadWithOverviewMode(true);//缩小至屏幕大小
                        binding.wapWebView.getSettings().setSupportZoom(true);//缩放功能
                        binding.wapWebView.getSettings().setBuiltInZoomControls(true);
                        binding.wapWebView.getSettings().setLoadWithOverviewMode(true);
                        binding.wapWebView.getSettings().setUseWideViewPort(true);
                        // These overrides only call the default behaviour, but setting any
                        // WebViewClient keeps link clicks loading inside this WebView instead of
                        // passing them to another app.
                        binding.wapWebView.setWebViewClient(new WebViewClient() {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                super.onPageFinished(view, url);
                            }

                            @Override
                            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                super.onPageStarted(view, url, favicon);
                            }

                            @Override
                            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                                super.onReceivedError(view, request, error);
                            }
                        });
                        // loadData reads the string as a data URI, where a bare '#' would start a
                        // fragment and cut off the rest of the HTML, so each '#' is escaped as
                        // "%23"; String.valueOf turns a null content into the text "null" instead
                        // of throwing.
                        binding.wapWebView.loadData(String.valueOf(baseResponse.data.content).replace("#", "%23"), "text/html", "UTF-8");

                        // Called only after mDetailResponse is set, because saveFoot reads
                        // mDetailResponse.data.
                        saveFoot();

                    } else {
                        statusView.showDefaultNoData();
                    }
                } else {
                    statusView.showFailData(baseResponse.msg);
                }
            }
        });
    }

    @Override
    public void initStatusView() {
        // The status view covers detailMainLayout, and both its refresh and its reload callbacks
        // simply run loadData again.
        statusView = new StatusView(mContext, binding.detailMainLayout);
        statusView.setListener(new StatusListener() {

            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onReload() {
                loadData();
            }
        });
    }

    @Override
    public ActivityDetailBinding getViewBinding(LayoutInflater layoutInflater) {
        return ActivityDetailBinding.inflate(layoutInflater);
    }

    @Override
    public DetailViewModel getViewModel() {
        // Taken from a ViewModelProvider scoped to this activity, so the same view model and its
        // LiveData fields survive a configuration change.
        return new ViewModelProvider(this).get(DetailViewModel.class);
    }

    @Override
    public void initView() {
        noticeType = getIntJumpParams("noticeType");
        // A result of -1 is replaced by 5, so the page then behaves as type 5, which maps to info
        // type 1.
        if (noticeType == -1) {
            noticeType = 5;
        }
        // This is the same 4–6 range that saveFoot checks and that the info-type mappings cover.
        if (noticeType == 4 || noticeType == 5 || noticeType == 6) {
            binding.followUpMainLayout.setVisibility(View.VISIBLE);
            binding.scheduleMainLayout.setVisibility(View.VISIBLE);
        } else {
            binding.followUpMainLayout.setVisibility(View.GONE);
            binding.scheduleMainLayout.setVisibility(View.GONE);
        }

        noticeId = getStringJumpParams("noticeId");
        content=getStringJumpParams("content");
        binding.computerMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//提示复制链接
                // The listener matches on position, so index 0 must stay the copy option and index
                // 1 the browser option.
                ArrayList<String> options = new ArrayList<>();
                options.add("复制链接");
                options.add("手机浏览器打开");
                OptionDialog optionDialog = new OptionDialog(mContext);
                optionDialog.setTitleAndItems("请选择要打开的方式", options);
                optionDialog.setOnOptionSelectedListener(new OptionDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position) {
                        if (position == 0) {
                            // Guards the copy option when no detail has loaded yet.
                            if (mDetailResponse == null) {
                                ToastUtil.showShort(mContext, "详细信息缺失，无法复制链接");
                                return;
                            }
                            ClipboardUtil.copyToClipboard(mContext, mDetailResponse.data.detail_url);
                            ToastUtil.showShort(mContext, "链接地址已复制");
                        } else if (position == 1) {
                            // Any exception from parsing the URL or from startActivity, such as no
                            // app able to handle the view intent, is caught and shown as a toast.
                            try {
                                Uri webpage = Uri.parse(mDetailResponse.data.detail_url);
                                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                                startActivity(webIntent);
                            } catch (Exception e) {
                                ToastUtil.showShort(mContext, "手机浏览器打开异常，请确保手机已经只能装浏览器");
                            }
                        }
                    }
                });
                optionDialog.show();
            }
        });

        binding.scheduleMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//后续日程
                // Continues only when LoginUtil.requireLogin returns true.
                if (LoginUtil.requireLogin(mContext)) {
                    if (isFollow) {
                        if (mDetailResponse != null) {
                            ProjectNote projectNote = new ProjectNote();
                            projectNote.contentId = mDetailResponse.data.contentId;
                            projectNote.title = mDetailResponse.data.title;
                            // Same notice type to info type mapping as the follow request.
                            if (noticeType == 4) projectNote.infoType = 2;
                            if (noticeType == 5) projectNote.infoType = 1;
                            if (noticeType == 6) projectNote.infoType = 3;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ProjectNote", projectNote);
                            // The note screen gets the ProjectNote as a Serializable under the
                            // "ProjectNote" key.
                            jumpActivity(SaveOrUpdateProjectNoteActivity.class,bundle);
                        } else {
                            ToastUtil.showShort(mContext, "详细信息缺失，无法添加日程");
                        }
                    } else {
                        // Not followed yet, so the user is asked to follow first; confirming calls
                        // saveFollowProjectId(true), which opens the note screen only after the
                        // follow succeeds.
                        genjinTips();
                    }
                }
            }
        });

        binding.followUpMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跟进
                if (LoginUtil.requireLogin(mContext)) {
                    // Works as a toggle: a followed project is cancelled, and otherwise a follow
                    // is saved with openSchedule false, so no note screen opens.
                    if (isFollow) {
                        cancelFollowProjectId();
                    } else {
                        saveFollowProjectId(false);
                    }
                }
            }
        });

        binding.attachmentMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//显示附件列表
                ArrayList<Attach> attachList = mDetailResponse.data.attach_infolist;
                ArrayList<String> options = new ArrayList<>();
                // The dialog items are the attachment names in list order, so the tapped position
                // indexes straight back into attachList for its URL.
                for (Attach attach : attachList) {
                    options.add(attach.attach_name);
                }
                OptionDialog optionDialog = new OptionDialog(mContext);
                optionDialog.setTitleAndItems("点击附件名称复制下载地址", options);
                optionDialog.setOnOptionSelectedListener(new OptionDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position) {
                        ClipboardUtil.copyToClipboard(mContext, attachList.get(position).attach_url);
                        ToastUtil.showShort(mContext, "下载地址已经复制，请打开手机浏览器下载");
                    }
                });
                optionDialog.show();
            }
        });

        //读取详情
        loadData();

        //校验是否跟进过项目
        checkFollowProjectId();
    }

    //保存足迹
    public void saveFoot() {
        // Footprints go out only for logged-in users and notice types 4–6; any other case sends
        // nothing.
        if (App.app.mUserInfo.isLogin()) {
            if (noticeType == 4 || noticeType == 5 || noticeType == 6) {
                SaveFootRequest saveFootRequest = new SaveFootRequest();

                saveFootRequest.userId = App.app.mUserInfo.getUserId();
                // Depends on mDetailResponse already holding this load's data, which loadData sets
                // before calling this.
                saveFootRequest.contentId = mDetailResponse.data.contentId;
                saveFootRequest.title = mDetailResponse.data.title;
                saveFootRequest.content=content;
                saveFootRequest.bidType = mDetailResponse.data.bid_type;
                saveFootRequest.bidName = mDetailResponse.data.bid_name;
                try {
                    // areaId arrives as text; "12" gives 12, while null, "abc" or any other value
                    // that fails to parse gives 0.
                    saveFootRequest.areaId = Integer.parseInt(mDetailResponse.data.areaId);
                } catch (Exception e) {
                    saveFootRequest.areaId = 0;
                }
                saveFootRequest.areaName = mDetailResponse.data.area;
                //由信息类型得出足迹类型
                if (noticeType == 4) saveFootRequest.type = 2;
                if (noticeType == 5) saveFootRequest.type = 1;
                if (noticeType == 6) saveFootRequest.type = 3;
                // Concatenating with "" sends the millisecond value as its decimal string, not as
                // a formatted date.
                saveFootRequest.publishDate = mDetailResponse.data.publish_date + "";

                //提交足迹
                mViewModel.saveFoot(saveFootRequest);

                //保存结果
                mViewModel.saveFootResult.observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                    }
                });
            }
        }
    }

    /**
     * 项目跟进
     */
    public void saveFollowProjectId(boolean openSchedule) {//已经点击了添加日常并且跟进项目，要启动日程界面
        // Without loaded detail there is no title or bid data to send, so the follow stops with a
        // toast.
        if (mDetailResponse == null) {
            ToastUtil.showShort(mContext, "详细信息缺失，无法跟进");
            return;
        }
        SaveFollowProjectRequest saveFollowProjectRequest = new SaveFollowProjectRequest();
        // The follow request uses noticeId as contentId, while the footprint and the schedule note
        // use data.contentId.
        saveFollowProjectRequest.contentId = noticeId;
        saveFollowProjectRequest.userId = App.app.mUserInfo.getUserId();
        saveFollowProjectRequest.title = mDetailResponse.data.title;
        saveFollowProjectRequest.bidType = mDetailResponse.data.bid_type;
        saveFollowProjectRequest.bidName = mDetailResponse.data.bid_name;
        saveFollowProjectRequest.unit = mDetailResponse.data.auther;
        //由信息类型得出跟进类型
        if (noticeType == 4) saveFollowProjectRequest.infoType = 2;
        if (noticeType == 5) saveFollowProjectRequest.infoType = 1;
        if (noticeType == 6) saveFollowProjectRequest.infoType = 3;
        // Sent in the same decimal millisecond form as the footprint date.
        saveFollowProjectRequest.publishDate = mDetailResponse.data.publish_date + "";

        //保存跟进
        mViewModel.saveFollow(saveFollowProjectRequest);

        //保存跟进结果
        mViewModel.saveFollowResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    // On success the follow flag and the icon change together, so the next follow
                    // click cancels.
                    isFollow = true;
                    binding.genjinIcon.setImageResource(R.drawable.had_collection_normal);
                    // openSchedule is true only when this call comes from the genjinTips confirm
                    // button.
                    if(openSchedule){
                        if (mDetailResponse != null) {
                            ProjectNote projectNote = new ProjectNote();
                            projectNote.contentId = mDetailResponse.data.contentId;
                            projectNote.title = mDetailResponse.data.title;
                            // Reuses the info type already mapped for this request, so the note
                            // and the follow record agree.
                            projectNote.infoType = saveFollowProjectRequest.infoType;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ProjectNote", projectNote);
                            jumpActivity(SaveOrUpdateProjectNoteActivity.class,bundle);
                        } else {
                            ToastUtil.showShort(mContext, "详细信息缺失，无法添加日程");
                        }
                    }
                } else {
                    ToastUtil.showShort(mContext, "保存失败  " + baseResponse.msg);
                    // On failure the icon shows the unfollowed state and isFollow keeps its value.
                    binding.genjinIcon.setImageResource(R.drawable.collection_normal);
                }

                //移除本次注册的观察者
                mViewModel.saveFollowResult.removeObservers(DetailActivity.this);
            }
        });
    }

    /**
     * 取消项目跟进
     */
    public void cancelFollowProjectId() {
        // The cancel reuses the check request type with the same contentId and userId fields.
        CheckFollowProjectIdRequest cancelFollowProjectIdRequest = new CheckFollowProjectIdRequest();
        cancelFollowProjectIdRequest.contentId = noticeId;
        cancelFollowProjectIdRequest.userId = App.app.mUserInfo.getUserId();
        mViewModel.cancelFollow(cancelFollowProjectIdRequest);
        mViewModel.cancelFollowResult.observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (baseResponse.isSuccess()) {
                    isFollow = false;
                    binding.genjinIcon.setImageResource(R.drawable.collection_normal);
                } else {
                    ToastUtil.showShort(mContext, "取消失败" + baseResponse.msg);
                    binding.genjinIcon.setImageResource(R.drawable.had_collection_normal);
                }
                // Removing the observer after the first result means each cancel click attaches a
                // fresh one, so one result is not handled by observers left from earlier clicks.
                mViewModel.cancelFollowResult.removeObservers(DetailActivity.this);
            }
        });
    }

    /**
     * 检测项目是否跟进过
     */
    public void checkFollowProjectId() {
        CheckFollowProjectIdRequest checkFollowProjectIdRequest = new CheckFollowProjectIdRequest();
        checkFollowProjectIdRequest.contentId = noticeId;
        checkFollowProjectIdRequest.userId = App.app.mUserInfo.getUserId();

        //启动校验
        mViewModel.checkFollow(checkFollowProjectIdRequest);

        //校验结果
        mViewModel.followStatusResult.observe(this, new Observer<CheckFollowProjectIdResponse>() {
            @Override
            public void onChanged(CheckFollowProjectIdResponse checkFollowProjectIdResponse) {
                // Only a successful response with followProjectId true marks the project followed;
                // any other result shows the unfollowed icon but leaves isFollow as it was.
                if (checkFollowProjectIdResponse.isSuccess() && checkFollowProjectIdResponse.followProjectId) {
                    isFollow = true;
                    binding.genjinIcon.setImageResource(R.drawable.had_collection_normal);
                } else {
                    binding.genjinIcon.setImageResource(R.drawable.collection_normal);
                }
            }
        });
    }

    /**
     * 触发添加日程框
     */
    public void genjinTips(){
        // The chained setters build the dialog first, and it is assigned to the field before show
        // so both button listeners can reach it.
        dialog = new MessageDialog(mContext)
                .setTitleText("提示")
                .setMessage("写日程之前需要跟进项目，是否跟进")
                .setConfirmButton("继续", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the follow request starts, so it does not
                        // stay open while the request runs.
                        dialog.dismiss();
                        saveFollowProjectId(true);
                    }
                })
                .setCancelButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }
}

/*
 * Lists the user's submitted feedback and lets them add new feedback. The list loads once in
 * initView and again on the status view's refresh or reload. It also reloads whenever
 * AddFeedBackActivity, started through the result launcher, returns RESULT_OK after a successful
 * submission. Each response shows the entries, a no-data view for a null or empty list, or the
 * server's failure message.
 */
package com.dorrelia.jyqzb.member.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.MyFeedbackListBinding;
import app.member.adapter.FeedBackAdapter;
import app.member.viewmodel.UserCenterViewModel;
import app.base.BaseActivity;
import app.status.StatusListener;
import app.status.StatusView;

import com.dorrelia.jyqzb.member.entitty.FeedBack;
import com.dorrelia.jyqzb.member.entitty.MyFeedBackListResponse;
import com.ly.core.http.entity.BaseRequest;

import java.util.ArrayList;

public class MyFeedBackListActivity extends BaseActivity<MyFeedbackListBinding, UserCenterViewModel> {

    /**
     * Launcher for AddFeedBackActivity, registered in initView before the add button is wired to
     * it.
     */
    private ActivityResultLauncher activityResultLauncher;

    private void loadMyFeedBackList() {
        mViewModel.loadFeedBackList(new BaseRequest());

        // On success with at least one entry, a new adapter replaces the old one, so a reload
        // redraws the whole list rather than appending to it.
        mViewModel.feedBackListResult.observe(this, new Observer<MyFeedBackListResponse>() {
            @Override
            public void onChanged(MyFeedBackListResponse myFeedBackListResponse) {
                if (myFeedBackListResponse.isSuccess()) {
                    ArrayList<FeedBack> feedBacks = myFeedBackListResponse.arrayList;
                    if (feedBacks != null && feedBacks.size() > 0) {
                        statusView.showContent();

                        FeedBackAdapter feedBackAdapter = new FeedBackAdapter(feedBacks);
                        binding.feedbackList.setAdapter(feedBackAdapter);

                        // The full list comes back from a single request without paging, so the
                        // list reports no further items.
                        binding.feedbackList.setHasMoreItems(false);
                    } else {
                        statusView.showDefaultNoData();
                    }
                } else {
                    statusView.showFailData(myFeedBackListResponse.msg);
                }
            }
        });
    }

    @Override
    public void initStatusView() {
        // The status view is built around feedbackList, and both of its actions rerun the same
        // load.
        statusView = new StatusView(mContext, binding.feedbackList);
        statusView.setListener(new StatusListener() {
            @Override
            public void onRefresh() {
                loadMyFeedBackList();
            }

            @Override
            public void onReload() {
                loadMyFeedBackList();
            }
        });
    }

    @Override
    public void initView() {
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                int resultCode = result.getResultCode();

                // Backing out of the add page returns a different code and leaves the list as it
                // is.
                if (resultCode == Activity.RESULT_OK) {
                    loadMyFeedBackList();
                }
            }
        });

        binding.addFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(AddFeedBackActivity.class, activityResultLauncher);
            }
        });

        // The first load runs after the launcher and the button are set up.
        loadMyFeedBackList();
    }

    @Override
    public MyFeedbackListBinding getViewBinding(LayoutInflater inflater) {
        return MyFeedbackListBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "意见反馈";
    }
}

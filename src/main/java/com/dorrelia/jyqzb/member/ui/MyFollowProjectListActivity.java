/*
 * Lists the projects the user follows and handles taps in one of two modes, chosen by the
 * launching Intent. When MyFollowProjectListActivityType equals 1, the page acts as a picker and
 * returns the tapped project to its caller. Otherwise it opens that project's detail page. The
 * projects field holds the list from the latest successful response and is what item taps index
 * into.
 */
package com.dorrelia.jyqzb.member.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.MyFollowProjectListBinding;
import app.member.adapter.MyFollowProjectAdapter;
import app.member.viewmodel.UserCenterViewModel;
import app.base.BaseActivity;
import app.status.StatusListener;
import app.status.StatusView;

import com.dorrelia.jyqzb.detail.ui.DetailActivity;
import com.dorrelia.jyqzb.member.entitty.MyFollowProject;
import com.dorrelia.jyqzb.member.entitty.MyFollowProjectListResponse;
import com.ly.core.http.entity.BaseRequest;

import java.util.ArrayList;

public class MyFollowProjectListActivity extends BaseActivity<MyFollowProjectListBinding, UserCenterViewModel> {

    /**
     * Replaced on every successful load, including with null or an empty list.
     */
    private ArrayList<MyFollowProject> projects;

    private void loadMyFollowProjectList() {
        mViewModel.loadFollowedProjects(new BaseRequest());

        mViewModel.followProjectResult.observe(this, new Observer<MyFollowProjectListResponse>() {
            @Override
            public void onChanged(MyFollowProjectListResponse myFollowProjectListResponse) {
                if (myFollowProjectListResponse.isSuccess()) {
                    projects = myFollowProjectListResponse.myFollowProjectVoArrayList;
                    if (projects != null && projects.size() > 0) {
                        statusView.showContent();

                        MyFollowProjectAdapter myFollowProjectAdapter = new MyFollowProjectAdapter(projects);
                        binding.projectList.setAdapter(myFollowProjectAdapter);

                        binding.projectList.setHasMoreItems(false);
                    } else {
                        statusView.showDefaultNoData();
                    }
                } else {
                    statusView.showFailData(myFollowProjectListResponse.msg);
                }
            }
        });
    }

    @Override
    public void initStatusView() {
        statusView = new StatusView(mContext, binding.projectList);
        statusView.setListener(new StatusListener() {
            @Override
            public void onRefresh() {
                loadMyFollowProjectList();
            }

            @Override
            public void onReload() {
                loadMyFollowProjectList();
            }
        });

        binding.projectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the projects list that backs the adapter set on the last
                // non-empty load.
                MyFollowProject myFollowProject = projects.get(i);

                // In picker mode, the project is returned as the MyFollowProject extra with
                // RESULT_OK, and this page closes.
                if (1 == getIntJumpParams("MyFollowProjectListActivityType")) {
                    Intent intent = new Intent();
                    intent.putExtra("MyFollowProject", myFollowProject);

                    setResult(RESULT_OK, intent);

                    finish();
                } else {
                    Bundle bundle = new Bundle();

                    // infotype maps to the detail page's noticeType: 1 gives 5, 2 gives 4, 3 gives
                    // 6, and any other value leaves 0. For example, a followed project with
                    // infotype 2 opens DetailActivity with noticeType 4 and its contentId as
                    // noticeId.
                    int infotype = myFollowProject.infotype;
                    int noticeType = 0;
                    if (infotype == 1) {
                        noticeType = 5;
                    } else if (infotype == 2) {
                        noticeType = 4;
                    } else if (infotype == 3) {
                        noticeType = 6;
                    }

                    bundle.putInt("noticeType", noticeType);
                    bundle.putString("noticeId", myFollowProject.contentId);
                    // content is put as an explicit null alongside the type and id.
                    bundle.putString("content", null);

                    jumpActivity(DetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void initView() {
        // This is the first load; later loads come from the status view's refresh and reload.
        loadMyFollowProjectList();
    }

    @Override
    public MyFollowProjectListBinding getViewBinding(LayoutInflater inflater) {
        return MyFollowProjectListBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "我跟进的项目";
    }
}

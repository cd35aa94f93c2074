/*
 * Lists the user's project notes in one of two modes chosen by the ProjectNoteType jump parameter:
 * 1 for the current list and any other value for the history list. Each load sends a request whose
 * type matches the mode. A successful non-empty answer replaces both the adapter and the arrayList
 * used to resolve taps. Tapping a note, or the add button in current mode, opens
 * SaveOrUpdateProjectNoteActivity through a result launcher, and the list reloads when that screen
 * returns RESULT_OK.
 */
package com.dorrelia.jyqzb.member.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.status.StatusListener;
import app.status.StatusView;
import app.ui.binding.MyProjectNoteListBinding;
import app.member.adapter.ProjectNoteAdapter;
import app.member.viewmodel.UserCenterViewModel;

import com.dorrelia.jyqzb.member.entitty.ProjectNote;
import com.dorrelia.jyqzb.member.entitty.ProjectNoteListRequest;
import com.dorrelia.jyqzb.member.entitty.ProjectNoteListResponse;

import java.util.ArrayList;

public class MyProjectNoteListActivity extends BaseActivity<MyProjectNoteListBinding, UserCenterViewModel> {
    private ActivityResultLauncher activityResultLauncher;
    private int projectNoteType;
    /**
     * Holds the list from the last successful answer; item clicks index into it by position,
     * matching the adapter built from the same list.
     */
    private ArrayList<ProjectNote> arrayList;

    @Override
    public String getPageTitle() {
        // projectNoteType is assigned here, and initView and loadMyProjectNoteList read it; if
        // initView ran before this method, it would see 0 and build the history layout.
        projectNoteType = getIntJumpParams("ProjectNoteType");
        if (projectNoteType == 1) {
            return "\u6211\u7684\u65e5\u7a0b";
        } else {
            return "\u5386\u53f2\u65e5\u7a0b";
        }
    }

    /**
     * 初始化StatusView
     */
    @Override
    public void initStatusView() {
        // Both callbacks reload the whole list, since this screen has no paging.
        statusView = new StatusView(mContext, binding.recyclerView);
        statusView.setListener(new StatusListener() {
            @Override
            public void onRefresh() {
                loadMyProjectNoteList();
            }

            @Override
            public void onReload() {
                loadMyProjectNoteList();
            }
        });
    }

    @Override
    public void initView() {
        // AndroidX requires launchers to be registered before the activity is started, so this
        // registration belongs in setup rather than in a click handler.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK triggers a reload; a cancelled edit leaves the list as it is.
                if (result.getResultCode() == RESULT_OK) {
                    loadMyProjectNoteList();
                }
            }
        });

        // Current mode adds a link that opens another instance of this screen with type 2, plus
        // the add button; history mode hides the add button.
        if (projectNoteType == 1) {
            binding.commonTitle.rightText.setText("\u5386\u53f2\u65e5\u7a0b");
            binding.commonTitle.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ProjectNoteType", 2);
                    jumpActivity(MyProjectNoteListActivity.class, bundle);
                }
            });
            binding.addButton.setVisibility(View.VISIBLE);
            binding.addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpActivity(SaveOrUpdateProjectNoteActivity.class, activityResultLauncher);
                }
            });
        } else {
            binding.addButton.setVisibility(View.GONE);
        }
        binding.recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped note is passed whole, so the editor opens on an existing note instead
                // of a new one.
                bundle.putSerializable("ProjectNote", arrayList.get(position));
                jumpActivity(SaveOrUpdateProjectNoteActivity.class, bundle, activityResultLauncher);
            }
        });
        loadMyProjectNoteList();
    }

    private void loadMyProjectNoteList() {
        ProjectNoteListRequest request = new ProjectNoteListRequest();
        // Any value other than 1, including 0, is sent as 2.
        request.type = projectNoteType == 1 ? 1 : 2;
        mViewModel.loadProjectNotes(request);
        mViewModel.projectNoteListResult.observe(this, new Observer<ProjectNoteListResponse>() {
            @Override
            public void onChanged(ProjectNoteListResponse response) {
                if (response.isSuccess()) {
                    arrayList = response.arrayList;
                    if (arrayList != null && arrayList.size() > 0) {
                        statusView.showContent();
                        ProjectNoteAdapter projectNoteAdapter = new ProjectNoteAdapter(arrayList);
                        // A new adapter is set on each successful load, and setHasMoreItems(false)
                        // marks the list as complete, since the request asks for no page.
                        binding.recyclerView.setAdapter(projectNoteAdapter);
                        binding.recyclerView.setHasMoreItems(false);
                    } else {
                        // A null or empty list shows the no-data state.
                        statusView.showDefaultNoData();
                    }
                } else {
                    statusView.showFailData(response.msg);
                }
            }
        });
    }

    @Override
    public MyProjectNoteListBinding getViewBinding(LayoutInflater inflater) {
        return MyProjectNoteListBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }
}

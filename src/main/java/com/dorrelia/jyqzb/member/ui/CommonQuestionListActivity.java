/*
 * Loads the list of common questions and shows it through a status view that switches between
 * content, empty and failure states. initView starts the first load, and both the status view's
 * refresh and reload actions repeat the same request.
 */
package com.dorrelia.jyqzb.member.ui;

import android.view.LayoutInflater;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.CommonQuestionListBinding;
import app.member.adapter.QuestionAdapter;
import app.member.viewmodel.UserCenterViewModel;
import app.base.BaseActivity;
import app.status.StatusListener;
import app.status.StatusView;

import com.dorrelia.jyqzb.member.entitty.CommonQuestionListResponse;
import com.dorrelia.jyqzb.member.entitty.Question;
import com.ly.core.http.entity.BaseRequest;

import java.util.ArrayList;

public class CommonQuestionListActivity extends BaseActivity<CommonQuestionListBinding, UserCenterViewModel> {

    private void loadCommonQuestionList() {
        mViewModel.loadCommonQuestions(new BaseRequest());

        // Each response picks one state. Success with at least one question binds a new adapter,
        // success with a null or empty list shows the no-data view, and any failure shows the
        // server's msg.
        mViewModel.commonQuestionResult.observe(this, new Observer<CommonQuestionListResponse>() {
            @Override
            public void onChanged(CommonQuestionListResponse commonQuestionListResponse) {
                if (commonQuestionListResponse.isSuccess()) {
                    ArrayList<Question> questions = commonQuestionListResponse.arrayList;
                    if (questions != null && questions.size() > 0) {
                        statusView.showContent();

                        QuestionAdapter questionAdapter = new QuestionAdapter(questions);
                        binding.questionList.setAdapter(questionAdapter);

                        // No paging is requested, so the list is told there are no further items
                        // to fetch.
                        binding.questionList.setHasMoreItems(false);
                    } else {
                        statusView.showDefaultNoData();
                    }
                } else {
                    statusView.showFailData(commonQuestionListResponse.msg);
                }
            }
        });
    }

    @Override
    public void initStatusView() {
        // The status view is built around questionList, the same view whose content state the
        // loader later shows.
        statusView = new StatusView(mContext, binding.questionList);
        statusView.setListener(new StatusListener() {
            @Override
            public void onRefresh() {
                loadCommonQuestionList();
            }

            @Override
            public void onReload() {
                loadCommonQuestionList();
            }
        });
    }

    @Override
    public void initView() {
        loadCommonQuestionList();
    }

    @Override
    public CommonQuestionListBinding getViewBinding(LayoutInflater inflater) {
        return CommonQuestionListBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "常见问题";
    }
}

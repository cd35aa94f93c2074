/*
 * Builds the user-centre tab, where each row opens a member screen. Most rows open only after
 * LoginUtil.requireLogin lets the tap through; the common-question and settings rows open without
 * that check, and the two new-feature buttons only show a toast. onResume refreshes the header
 * each time the fragment comes back: a logged-in user gets name, position and avatar from a detail
 * request, and otherwise placeholder text and the default avatar are shown.
 */
package com.dorrelia.jyqzb.member.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.image.ImageLoader;
import app.base.BaseFragment;
import app.toast.ToastUtil;
import app.ui.binding.MyFragmentBinding;
import app.member.viewmodel.UserCenterViewModel;
import app.util.LoginUtil;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.member.entitty.DetailInfoRequest;
import com.dorrelia.jyqzb.member.entitty.DetailInfoResponse;

public class MyFragment extends BaseFragment<MyFragmentBinding, UserCenterViewModel> {

    @Override
    public MyFragmentBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return MyFragmentBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }

    @Override
    public void initView() {
        // The avatar area and the name row both open UserInfoActivity with userInfoType 2; the
        // position row passes 1 instead.
        binding.userInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump happens only when requireLogin returns true.
                if (LoginUtil.requireLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userInfoType", 2);
                    jumpActivity(UserInfoActivity.class, bundle);
                }
            }
        });

        binding.nameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.requireLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userInfoType", 2);
                    jumpActivity(UserInfoActivity.class, bundle);
                }
            }
        });

        binding.positionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.requireLogin(mContext)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userInfoType", 1);
                    jumpActivity(UserInfoActivity.class, bundle);
                }
            }
        });

        binding.newFeatureButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(mContext, "\u65b0\u529f\u80fd\uff0c\u5373\u5c06\u63a8\u51fa");
            }
        });

        binding.footprintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.requireLogin(mContext)) {
                    jumpActivity(MyFootlistsActivity.class);
                }
            }
        });

        binding.projectNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.requireLogin(mContext)) {
                    // ProjectNoteType 1 opens the list in its current mode, which offers an add
                    // button and a link to the history list.
                    Bundle bundle = new Bundle();
                    bundle.putInt("ProjectNoteType", 1);
                    jumpActivity(MyProjectNoteListActivity.class, bundle);
                }
            }
        });

        binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.requireLogin(mContext)) {
                    jumpActivity(MyFollowProjectListActivity.class);
                }
            }
        });

        binding.feedBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginUtil.requireLogin(mContext)) {
                    jumpActivity(MyFeedBackListActivity.class);
                }
            }
        });

        binding.commonQuestionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Common questions and settings open without the login check.
                jumpActivity(CommonQuestionListActivity.class);
            }
        });

        binding.newFeatureButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(mContext, "\u65b0\u529f\u80fd\uff0c\u5373\u5c06\u63a8\u51fa");
            }
        });

        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(MySettingActivity.class);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The login state is read on every resume, so the header follows a login or logout made on
        // another screen.
        if (App.app.mUserInfo.isLogin()) {
            loadDetailInfo();
        } else {
            binding.nameText.setText("\u672a\u767b\u5f55");
            binding.positionText.setText("\u6682\u65e0\u804c\u52a1\u4fe1\u606f");
            binding.avatarImage.setImageResource(R.drawable.center_user_icon_default);
        }
    }

    private void loadDetailInfo() {
        DetailInfoRequest request = new DetailInfoRequest();
        // The user id comes from the app-wide user info that the login check above also reads.
        request.userId = App.app.mUserInfo.getUserId();
        mViewModel.loadUserDetail(false, request);
        mViewModel.detailInfoResult.observe(this, new Observer<DetailInfoResponse>() {
            @Override
            public void onChanged(DetailInfoResponse response) {
                // Only a successful answer updates the header; on failure it keeps whatever it
                // showed before.
                if (response.isSuccess()) {
                    ImageLoader.loadImage(mContext, response.iconUrl, binding.avatarImage);
                    binding.nameText.setText(response.name);
                    binding.positionText.setText(response.position);
                }
            }
        });
    }
}

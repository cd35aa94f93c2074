/*
 * Shows the app name with the installed version, plus a row that opens the privacy page in
 * WapActivity; no data is loaded through the view model.
 */
package com.dorrelia.jyqzb.member.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.MyAboutBinding;
import app.member.viewmodel.UserCenterViewModel;
import app.base.BaseActivity;
import app.util.AppUtil;

import com.dorrelia.jyqzb.wap.ui.WapActivity;

public class MyAboutActivity extends BaseActivity<MyAboutBinding, UserCenterViewModel> {

    @Override
    public void initView() {
        // The version comes from AppUtil.getVersionName and is appended after a fixed label and
        // two spaces.
        binding.versionText.setText("示例应用  " + AppUtil.getVersionName(mContext));

        binding.privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // This is the same privacy URL the login screen opens, passed under the wapUrl
                // key.
                bundle.putString("wapUrl", "http://www.portal.example/privacy");

                jumpActivity(WapActivity.class, bundle);
            }
        });
    }

    @Override
    public MyAboutBinding getViewBinding(LayoutInflater inflater) {
        return MyAboutBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "关于我们";
    }
}

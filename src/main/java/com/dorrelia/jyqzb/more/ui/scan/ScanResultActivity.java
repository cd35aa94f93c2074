/*
 * Handles a scanned login code by taking the key query parameter out of the scanned text and
 * reporting a status for that key, with the current user's id, through NoticeViewModel. initView
 * must set key before any loadScanResult call. It sends SCAN_ACTION_SUCCESS at once, and the login
 * and cancel buttons then send SCAN_ACTION_LOGIN_SUCCESS and SCAN_ACTION_CANCEL.
 */
package com.dorrelia.jyqzb.more.ui.scan;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ActivityScanResultBinding;
import app.notice.viewmodel.NoticeViewModel;
import app.toast.ToastUtil;
import app.base.BaseActivity;

import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.more.entity.ScanRequest;
import com.dorrelia.jyqzb.more.entity.ScanResponse;

/*********************************
 * 扫描结果页面
 *********************************/
public class ScanResultActivity extends BaseActivity<ActivityScanResultBinding, NoticeViewModel> {

    public static final String K_SCAN_ACTION = "scanAction";

    /**
     * Status codes that loginAction sends as qrCodeStatus. Their numbers do not follow the order
     * of use: 1 is sent on opening, 3 on login and 2 on cancel.
     */
    public static final int SCAN_ACTION_SUCCESS = 1;
    public static final int SCAN_ACTION_LOGIN_SUCCESS = 3;
    public static final int SCAN_ACTION_CANCEL = 2;


    private String key;

    @Override
    public String getPageTitle() {
        return "扫码登录";
    }

    @Override
    public ActivityScanResultBinding getViewBinding(LayoutInflater inflater) {
        return ActivityScanResultBinding.inflate(inflater);
    }


    @Override
    public void initView() {
        String scanResultStr = getStringJumpParams(ScanActivity.K_SCAN_RESULT);
        Uri uri = Uri.parse(scanResultStr);
        //非层级结构的内容（如纯文本）无法读取参数
        key = uri.isHierarchical() ? uri.getQueryParameter("key") : null;
        // A missing or empty key only shows a toast: no status request is sent and the buttons
        // are not wired, since there is no key to send.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showLong(this, "二维码参数异常请稍后重试!");
            return;
        }
        // Reached only with a key; shows the login name from the app-wide user info.
        binding.tvLoginName.setText("您即将使用：" + App.app.mUserInfo.getLoginName());
        //扫码登录
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginAction(SCAN_ACTION_LOGIN_SUCCESS);
            }
        });
        //取消登录
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginAction(SCAN_ACTION_CANCEL);
            }
        });

        loginAction(SCAN_ACTION_SUCCESS);

    }

    /**
     * Builds a request from the stored key and the user id turned into a string, so 42 becomes
     * "42", then asks the view model to send it and observes scanResult.
     */
    private void loginAction(int qrCodeStatus) {
        ScanRequest scanRequest = new ScanRequest();
        scanRequest.qrCodeStatus = qrCodeStatus;
        scanRequest.key = key;
        scanRequest.userId = App.app.mUserInfo.getUserId() + "";
        mViewModel.loadScanResult(scanRequest);
        mViewModel.scanResult.observe(this, new Observer<ScanResponse>() {
            @Override
            public void onChanged(ScanResponse scanResponse) {
                scanResponse.isSuccess();
            }
        });


    }

    @Override
    public NoticeViewModel getViewModel() {
        return new ViewModelProvider(this).get(NoticeViewModel.class);
    }


}

/*
 * Menu screen whose rows are all routed through onClick to another screen or action. The three
 * realtime rows open DynamicActivity with a dataType number that selects the list it shows. Search
 * and scan first pass a login check. Scan then asks for the camera permission and opens
 * ScanActivity for a result, and onActivityResult shows the decoded text as a toast.
 */
package com.dorrelia.jyqzb.more.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import app.permission.PermissionHost;
import app.toast.ToastUtil;
import app.ui.binding.FragmentMoreBinding;
import app.util.ClipboardUtil;
import app.util.LoginUtil;
import app.member.viewmodel.UserCenterViewModel;

import com.king.camera.scan.CameraScan;
import com.dorrelia.jyqzb.more.entity.DynamicItemRequest;
import com.dorrelia.jyqzb.more.ui.dynamic.DynamicActivity;
import com.dorrelia.jyqzb.more.ui.scan.ScanActivity;
import com.dorrelia.jyqzb.search.ui.SearchPurchaseIntentActivity;

/**
 * 更多页
 */
public class MoreFragment extends BaseFragment<FragmentMoreBinding , UserCenterViewModel> implements View.OnClickListener {
    /**
     * Shared by the scan launch in onClick and the check in onActivityResult; changing only one of
     * them means the scan result is no longer picked up.
     */
    public static final int REQUEST_CODE_SCAN = 1001;
    //返回的二维码字符串
    public final static int RESULT_QRCODE_STRING = 1234;

    @Override
    public void initView() {
        // Every row reports to this fragment's onClick, which tells them apart by comparing the
        // clicked view with each binding field.
        binding.itemInactive.setOnClickListener(this);
        binding.itemSearch.setOnClickListener(this);
        binding.itemRealtimeInvite.setOnClickListener(this);
        binding.itemRealtimeContract.setOnClickListener(this);
        binding.itemWebsite.setOnClickListener(this);
        binding.itemRealtimeBid.setOnClickListener(this);
        binding.itemScan.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request is handled, and only when an Intent came back; the decoded text
        // under CameraScan.SCAN_RESULT is shown in a long toast.
        if (REQUEST_CODE_SCAN == requestCode) {
            if (data != null) {
                String result = data.getStringExtra(CameraScan.SCAN_RESULT);
                ToastUtil.showLong(mContext, result);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.itemRealtimeInvite) {//实时招标
            Bundle bundle = new Bundle();
            // The key matches DynamicBiddingFragment.DATA_TYPE, which DynamicActivity reads to
            // choose its title and list; the other two realtime rows differ only in the TYPE_
            // constant.
            bundle.putInt("dataType", DynamicItemRequest.TYPE_INVITE);
            jumpActivity(DynamicActivity.class, bundle);

        } else if (v == binding.itemRealtimeContract) {//实时合同
            Bundle bundle = new Bundle();
            bundle.putInt("dataType", DynamicItemRequest.TYPE_CONTRACT);
            jumpActivity(DynamicActivity.class, bundle);

        } else if (v == binding.itemRealtimeBid) {//实时中标
            Bundle bundle = new Bundle();
            bundle.putInt("dataType", DynamicItemRequest.TYPE_BID);
            jumpActivity(DynamicActivity.class, bundle);

        } else if (v == binding.itemInactive) {
            // 无操作

        } else if (v == binding.itemSearch) {
            if (LoginUtil.requireLogin(mContext)) {
                Bundle bundle = new Bundle();
                bundle.putInt("SearchRealtimeBiddingResultFromType", 5);
                jumpActivity(SearchPurchaseIntentActivity.class, bundle);
            }

        } else if (v == binding.itemWebsite) {
            // Copies the desktop site address for use on a computer, then confirms with a short
            // toast.
            ClipboardUtil.copyToClipboard(mContext, "www.jyqzb.com");

            ToastUtil.showShort(mContext, "电脑端URL已拷贝到剪贴板~");

        } else if (v == binding.itemScan) {
            if (LoginUtil.requireLogin(mContext)) {
                // ScanActivity starts only after the login check passes and the camera permission
                // is granted, under REQUEST_CODE_SCAN so its result reaches onActivityResult; a
                // denial only shows a toast pointing to the app settings. The three arrays each
                // hold one entry for the single permission.
                new PermissionHost()
                        .with(this)
                        .onGranted(() -> startActivityForResult(new Intent(mContext, ScanActivity.class), REQUEST_CODE_SCAN))
                        .onDenied(denied -> {
                            ToastUtil.showShort(mContext, "相机权限被拒，请到应用设置里面进行相关设置");
                        }).request(
                        new String[] {Manifest.permission.CAMERA},
                        new String[] {"相机授权提示"},
                        new String[] {"用于PC网站扫码登录，访问网站更多信息"}
                );
            }
        }
    }

    @Override
    public FragmentMoreBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMoreBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        // Passing this fragment as owner ties the view model to the fragment rather than to its
        // activity.
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }
}

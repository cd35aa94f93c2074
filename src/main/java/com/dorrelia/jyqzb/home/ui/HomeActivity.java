/*
 * Home screen that hosts four tab pages in one container and checks for an app upgrade on start.
 * initView sends the upgrade request first, then attaches the TabLayout listener, labels the four
 * tabs and selects tab 1, which makes showFragment add or reveal the matching page. Each show
 * method hides every fragment in the manager, then adds its own fragment on first use or shows the
 * kept instance afterwards. Tab 0 opens only when LoginUtil.requireLogin agrees, and
 * positionUnselected lets a refused selection jump back. Two back presses within two seconds end
 * the process.
 */
package com.dorrelia.jyqzb.home.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.HomeBinding;
import app.member.viewmodel.UserCenterViewModel;
import app.util.AppUtil;
import app.util.LoginUtil;
import app.client.core.util.PhoneUtil;
import app.util.ScreenUtil;
import app.toast.DeviceInfo;
import app.toast.ToastUtil;
import app.base.ActivityStack;
import app.base.BaseActivity;
import app.update.UpdateManager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.member.entitty.UpdateRequest;
import com.dorrelia.jyqzb.member.entitty.UpdateResponse;
import com.dorrelia.jyqzb.member.ui.MyFragment;
import com.dorrelia.jyqzb.member.ui.UserInfoActivity;
import com.dorrelia.jyqzb.more.ui.MoreFragment;
import com.dorrelia.jyqzb.search.ui.SearchFragment;
import com.dorrelia.jyqzb.subscribe.ui.SubscribeFragment;
import com.dorrelia.jyqzb.subscribe.ui.SubscribeSettingActivity;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.util.List;

/**
 * description : 首页
 */

public class HomeActivity extends BaseActivity<HomeBinding, UserCenterViewModel> {


    //订阅
    private SubscribeFragment mSubscribeFragment;
    //搜索
    private SearchFragment mSearchFragment;
    //更多
    private MoreFragment mMoreFragment;
    //我的
    private MyFragment mMyFragment;
    private boolean isEnter;
    /**
     * Assigned in initView before any tab selection fires the listener; every show method depends
     * on it.
     */
    private FragmentManager mFragmentManager;
    //没有选中时候的位置
    public int positionUnselected = -1;

    //退出时间
    private long exitTime = 0;

    /**
     * Example: exitTime 0, press at 10000 ms gives a gap over 2000, so the toast shows and
     * exitTime becomes 10000; a press at 11500 (gap 1500) finishes the activity and exits, while
     * one at 12500 (gap 2500) shows the toast again.
     */
    private void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShort(mContext, "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Builds a tab's custom view from tabitem_home, setting the given label and drawable.
     */
    private View getTabView(String name, int image) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tabitem_home, null);
        TextView tvHomeBar = view.findViewById(R.id.tv_home_bar);
        ImageView ivHomeBar = view.findViewById(R.id.iv_home_bar);
        tvHomeBar.setText(name);
        ivHomeBar.setImageResource(image);
        return view;
    }


    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * Hides every fragment already added to the manager; a fragment added later in the same
     * transaction is not in this list, so it stays visible.
     */
    private void hideAllFragment(FragmentTransaction ft) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            ft.hide(fragment);
        }
    }

    /**
     * Maps the tab index to a page: 0 subscribe, 1 search, 2 more, 3 mine; any other index changes
     * nothing.
     */
    private void showFragment(int position) {
        switch (position) {
            case 0:
                showSubscribeFragment();
                break;
            case 1:
                showSearchFragment();
                break;
            case 2:
                showMoreFragment();
                break;
            case 3:
                showMyFragment();
                break;
        }
    }

    /**
     * Same pattern in all four show methods: one transaction hides everything, then either adds
     * the page to fc_container the first time or shows the retained instance, so each page keeps
     * its state across tab switches.
     */
    private void showMoreFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideAllFragment(ft);
        if (mMoreFragment == null) {
            mMoreFragment = new MoreFragment();
            ft.add(R.id.fc_container, mMoreFragment);
        } else
            ft.show(mMoreFragment);
        ft.commit();
    }

    private void showMyFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideAllFragment(ft);
        if (mMyFragment == null) {
            mMyFragment = new MyFragment();
            ft.add(R.id.fc_container, mMyFragment);
        } else
            ft.show(mMyFragment);
        ft.commit();
    }

    private void showSearchFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideAllFragment(ft);
        if (mSearchFragment == null) {
            mSearchFragment = new SearchFragment();
            ft.add(R.id.fc_container, mSearchFragment);
        } else
            ft.show(mSearchFragment);
        ft.commit();
    }

    /**
     * Called only through showFragment(0), which the listener runs only after requireLogin returns
     * true.
     */
    private void showSubscribeFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideAllFragment(ft);
        if (mSubscribeFragment == null) {
            mSubscribeFragment = new SubscribeFragment();
            ft.add(R.id.fc_container, mSubscribeFragment);
        } else
            ft.show(mSubscribeFragment);
        ft.commit();
    }

    @Override
    public void initView() {
        // The upgrade check starts before the rest of the screen is set up.
        update();
        ImmersionBar.
                with(this)
                .statusBarColor(R.color.color_007CFF)
                .fitsSystemWindows(true)
                .init();
        // Must be set before getTabAt(1).select() below, because that call runs the listener and
        // the show methods.
        mFragmentManager = getSupportFragmentManager();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is gated: if requireLogin returns false the tab left last is selected
                // again. Example: on Search (1), tapping Subscribe (0) sets positionUnselected to
                // 1; if requireLogin is false, tab 1 is re-selected and Search is shown again.
                if (tab.getPosition() == 0) {
                    if (LoginUtil.requireLogin(mContext)) {
                        showFragment(tab.getPosition());
                    } else {
                        if (positionUnselected != -1) {
                            binding.tabLayout.getTabAt(positionUnselected).select();
                        }
                    }
                } else {
                    showFragment(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Records the tab losing selection so a refused tab-0 selection can return to it.
                positionUnselected = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //设置订阅
        binding.tabLayout.getTabAt(0).setCustomView(getTabView("订阅", R.drawable.home_tabbar_img1_selector));
        //设置搜索
        binding.tabLayout.getTabAt(1).setCustomView(getTabView("搜索", R.drawable.home_tabbar_img2_selector));
        //设置更多
        binding.tabLayout.getTabAt(2).setCustomView(getTabView("更多", R.drawable.home_tabbar_img3_selector));
        //设置我的
        binding.tabLayout.getTabAt(3).setCustomView(getTabView("我的", R.drawable.home_tabbar_img4_selector));
        // Selecting tab 1 after the listener is attached makes Search the first page shown,
        // without passing through tab 0's login check. The getTabAt calls above need the layout to
        // hold at least four tabs, since a missing tab gives null.
        binding.tabLayout.getTabAt(1).select();
        //未订阅弹出订阅设置页面
        if (App.app.mUserInfo.isLogin()) {
            // For a logged-in user, missing subscription settings open SubscribeSettingActivity;
            // only when those are set but the account is not activated does UserInfoActivity open,
            // so at most one screen is launched. Logged-out users skip both.
            if (!App.app.mUserInfo.isSetSubscribe()) {
                Bundle bundle = new Bundle();
                bundle.putInt("SubscribeSettingActivityFormType", 1);
                jumpActivity(SubscribeSettingActivity.class, bundle);
            } else {
                if (!App.app.mUserInfo.isActivated()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userInfoType", 3);
                    jumpActivity(UserInfoActivity.class, bundle);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so exit() alone decides whether the screen closes;
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills an UpdateRequest with the version name, the version code as text (code 37 becomes
     * "37"), platform "android", isUserCheck "N", the VasDolly packaging channel and device
     * details. It then asks the ViewModel to check and observes upgradeResult for the reply.
     */
    public void update() {
        UpdateRequest updateRequest = new UpdateRequest();
        updateRequest.version = AppUtil.getVersionName(mContext);
        updateRequest.bigVersion = AppUtil.getVersionCode(mContext) + "";
        updateRequest.platform = "android";
        updateRequest.isUserCheck = "N";
        updateRequest.channelName = ChannelReaderUtil.getChannel(mContext.getApplicationContext());
        updateRequest.sysVersion = PhoneUtil.getSysVersion();
        updateRequest.clientUUID = DeviceInfo.getClientUuid(mContext);
        updateRequest.phoneImei = PhoneUtil.getImei(mContext);
        // Short side first, for example "1080*2340".
        updateRequest.screenResolution = ScreenUtil.getShortSide(mContext) + "*" + ScreenUtil.getLongSide(mContext);
        updateRequest.phoneMac = PhoneUtil.getMacAddress(mContext);
        updateRequest.phoneNum = PhoneUtil.getPhoneNumber(mContext);
        mViewModel.checkUpgrade(updateRequest);
        mViewModel.upgradeResult.observe(this, new Observer<UpdateResponse>() {
            @Override
            public void onChanged(UpdateResponse updateResponse) {
                // A dialog is built only for a successful reply whose result is exactly "Y"; any
                // other reply is ignored.
                if (updateResponse.isSuccess() && "Y".equals(updateResponse.result)) {
                    String upgradeTitle = null;
                    String upgradeRemarks = null;
                    //是否需要强制升级
                    boolean needForce = "Y".equals(updateResponse.NeedForce);
                    // A forced upgrade takes ForceTitle and ForceRemarks and passes true to
                    // setForceUpdate; otherwise title and remarks are used and the update is
                    // optional.
                    if (needForce) {
                        upgradeTitle = updateResponse.ForceTitle;
                        upgradeRemarks = updateResponse.ForceRemarks;

                    } else {
                        upgradeTitle = updateResponse.title;
                        upgradeRemarks = updateResponse.remarks;
                    }
                    // The package is saved under the app cache directory, and the reply's MD5,
                    // version name and download URL are handed to the builder.
                    new UpdateManager.Builder(mContext)
                            .setUpgradeTitle(upgradeTitle)
                            .setUpgradeMessage(upgradeRemarks)
                            .setMd5(updateResponse.appMD5)
                            .setSaveDir(mContext.getCacheDir().getAbsolutePath())
                            .setVersionName(updateResponse.versionName)
                            .setDownloadUrl(updateResponse.upgradeURL)
                            .setForceUpdate(needForce)
                            .setNotificationIcon(R.drawable.app_icon)
                            .setExitListener(new UpdateManager.ExitListener() {
                                @Override
                                public void onExit() {
                                    // Leaving from the upgrade dialog finishes every activity held
                                    // by ActivityStack.
                                    ActivityStack.getInstance().finishAll();
                                }
                            })
                            .build()
                            .checkUpdate();
                }
            }
        });
    }

    @Override
    public HomeBinding getViewBinding(LayoutInflater inflater) {
        return HomeBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        // A provider scoped to this activity returns the same ViewModel instance across
        // configuration changes.
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }
}

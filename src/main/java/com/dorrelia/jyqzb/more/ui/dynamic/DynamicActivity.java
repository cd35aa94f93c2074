/*
 * Hosts one DynamicBiddingFragment that shows the realtime contract, tender or award list chosen
 * by the dataType jump parameter. getPageTitle reads that parameter into type and picks the title.
 * initView styles the system bars, then showFragment creates the fragment with the same type as
 * its argument. type is set only in getPageTitle, so the fragment gets the intended list only if
 * the title lookup ran before initView.
 */
package com.dorrelia.jyqzb.more.ui.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.ui.binding.ActivityDynamicBinding;
import app.viewmodel.LoadingViewModel;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.more.entity.DynamicItemRequest;

import java.util.List;

public class DynamicActivity extends BaseActivity<ActivityDynamicBinding, LoadingViewModel> {
    private FragmentManager mFragmentManager;
    private DynamicBiddingFragment mFragment;

    private int type;

    @Override
    public String getPageTitle() {
        // Reads the "dataType" key that MoreFragment writes; any value other than the three
        // constants falls back to the tender title.
        type = getIntJumpParams(DynamicBiddingFragment.DATA_TYPE);
        if (type == DynamicItemRequest.TYPE_CONTRACT) {
            return "实时合同";
        } else if (type == DynamicItemRequest.TYPE_INVITE) {
            return "实时招标";
        } else if (type == DynamicItemRequest.TYPE_BID) {
            return "实时中标";
        } else {
            return "实时招标";
        }

    }

    @Override
    public LoadingViewModel getViewModel() {
        return new ViewModelProvider(this).get(LoadingViewModel.class);
    }

    @Override
    public void initView() {
        // Gives white status and navigation bars with dark status icons, and fitsSystemWindows
        // keeps content from drawing under the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.color_status_view_FFFFFF)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_status_view_FFFFFF)
                .init();

        mFragmentManager = getSupportFragmentManager();
        showFragment();
    }

    @Override
    public ActivityDynamicBinding getViewBinding(LayoutInflater inflater) {
        return ActivityDynamicBinding.inflate(inflater);
    }

    private void hideAllFragment(FragmentTransaction transaction) {
        List<Fragment> fragments = mFragmentManager.getFragments();
        // 把所有的Fragment隐藏
        for (Fragment fragment : fragments) {
            transaction.hide(fragment);
        }
    }

    /**
     * 显示fragment
     */
    private void showFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hides every fragment the manager holds before adding or showing mFragment, so after
        // commit only mFragment is visible.
        hideAllFragment(transaction);
        // The first call creates and adds the fragment with type in its arguments; later calls
        // reuse it and show it again.
        if (mFragment == null) {
            mFragment = new DynamicBiddingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(DynamicBiddingFragment.DATA_TYPE, type);
            mFragment.setArguments(bundle);
            // 如果Fragment未被创建，则创建Fragment并将其添加到Activity
            transaction.add(R.id.fc_container, mFragment);
        } else {
            transaction.show(mFragment);
        }
        transaction.commit();
    }
}

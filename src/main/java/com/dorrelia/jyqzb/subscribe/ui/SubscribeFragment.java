/*
 * Hosts three tabbed pages in a ViewPager: two RealtimeBiddingFragment pages built with 5 and 6,
 * and one PurchaseIntentionFragment built with 4. Titles and pages are kept in two lists filled in
 * the same order, so tab position i shows mTitles[i] above mFragments[i]. initView fills the
 * lists, sets the pager adapter, and then attaches a TabLayoutMediator that gives each tab a
 * custom view.
 */
package com.dorrelia.jyqzb.subscribe.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.FragmentSubscribeBinding;
import app.subscribe.adapter2.SubscribePagerAdapter;
import app.base.BaseFragment;
import app.viewmodel.LoadingViewModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorrelia.jyqzb.widget.CustomTabItemView;

import java.util.ArrayList;
import java.util.List;

// 订阅
public class SubscribeFragment extends BaseFragment<FragmentSubscribeBinding, LoadingViewModel> {
    /**
     * Parallel to mFragments: onConfigureTab reads a title by the pager position, so this list
     * needs an entry for every page.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private SubscribePagerAdapter mSubscribePageAdapter;

    //初始化标题，页卡内容
    private void addReady() {
        // The lists are appended to, not replaced, so a second call would add a second set of
        // tabs.
        mTitles.add("实时招标");
        mTitles.add("中标结果");
        mTitles.add("采购意向");
        mFragments.add(new RealtimeBiddingFragment(5));
        mFragments.add(new RealtimeBiddingFragment(6));
        mFragments.add(new PurchaseIntentionFragment(4));
    }

    @Override
    public LoadingViewModel getViewModel() {
        return new ViewModelProvider(this).get(LoadingViewModel.class);
    }

    @Override
    public FragmentSubscribeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSubscribeBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        addReady();
        mSubscribePageAdapter = new SubscribePagerAdapter(this, mFragments);

        binding.viewPager.setAdapter(mSubscribePageAdapter);

        // The mediator calls onConfigureTab once for each adapter position, and attach() links the
        // tabs to the pager.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                CustomTabItemView tabItemView = new CustomTabItemView(mContext);
                tabItemView.setText(mTitles.get(position));
                tabItemView.initStyle();
                tab.setCustomView(tabItemView);
            }
        }).attach();
    }
}

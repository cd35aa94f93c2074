package com.dorrelia.jyqzb.search.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ActivitySearchBinding;
import app.search.adapter.SearchTabAdapter;
import app.base.BaseActivity;
import app.viewmodel.LoadingViewModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.subscribe.ui.PurchaseIntentionFragment;
import com.dorrelia.jyqzb.widget.CustomTabItemView;
import com.dorrelia.jyqzb.widget.SearchHistoryShowView;

import java.util.ArrayList;
import java.util.List;

//搜索结果页面
public class SearchActivity extends BaseActivity<ActivitySearchBinding, LoadingViewModel> {

    private SearchTabAdapter mSearchPageAdapter;
    private List<String> mTitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    private boolean isFirst = true;//是不是第一次
    private String keyword = "";//搜索词

    @Override
    public String getPageTitle() {
        // The keyword passed in is stored here. addReady later copies it into each new tab
        // fragment, and initView shows it in the search box.
        keyword = getStringJumpParams("searchKeyWord");
        return "搜索";
    }

    @Override
    public ActivitySearchBinding getViewBinding(LayoutInflater inflater) {
        return ActivitySearchBinding.inflate(inflater);
    }

    @Override
    public LoadingViewModel getViewModel() {
        return new ViewModelProvider(this).get(LoadingViewModel.class);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_status_view_FFFFFF)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_status_view_FFFFFF)
                .init();


        // Titles and fragments must be filled before the adapter and mediator are built, because
        // onConfigureTab reads mTitles by position.
        addReady();
        //搜索框
        binding.tvSearchInput.setText(keyword);

        //搜索结果页面
        mSearchPageAdapter = new SearchTabAdapter(this, mFragments);
        binding.vpTlSubscribe.setAdapter(mSearchPageAdapter);
        // Every page stays built, so the pager never drops a tab's fragment and asks for it again.
        binding.vpTlSubscribe.setOffscreenPageLimit(mFragments.size() - 1);
        TabLayoutMediator.TabConfigurationStrategy mTabConfigurationStrategy = new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                CustomTabItemView tabNavigationView = new CustomTabItemView(mContext);
                // mTitles and mFragments must keep the same length and order, so each tab position
                // finds both its title and its fragment.
                tabNavigationView.setText(mTitles.get(position));
                tabNavigationView.initStyle();
                tabNavigationView.setTextSize(14);
                tab.setCustomView(tabNavigationView);
            }
        };
        TabLayoutMediator mTabLayoutMediator = new TabLayoutMediator(binding.tlSubscribe, binding.vpTlSubscribe, mTabConfigurationStrategy);
        mTabLayoutMediator.attach();

        //搜索点击事件
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before searching and saving, so " a " is searched and stored
                // as "a".
                String searchWord = binding.tvSearchInput.getText().toString().trim();
                searchWord(searchWord);
                //存储搜索记录
                binding.shsHistory.addHistory(searchWord);
            }
        });

        binding.tvSearchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so normal focus and cursor handling
                // still happen.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //展示搜索记录
                    binding.tvSearchInput.requestFocus();
                    binding.shsHistory.showHistory();
                }
                return false;
            }
        });

        //历史记录点击事件
        binding.shsHistory.setOnClickListener(new SearchHistoryShowView.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(String historyStr) {
                binding.tvSearchInput.setText(historyStr);
                searchWord(historyStr);
            }
        });

        //确认tabbar选中切换
        binding.tlSubscribe.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Switching tabs passes the current box text to the selected fragment, which
                // reloads only when its word changes; otherwise it keeps its list and page.
                fragmentSet(pos, binding.tvSearchInput.getText().toString().trim(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });


    }

    /**
     * 处理选择事件
     */
    private void fragmentSet(int position, String searchWord, boolean isNeedReLoad) {
        // Hands the keyword to the fragment at this tab position, resets it to page 1 and reloads
        // it, when isNeedReLoad is set or the word differs from the fragment's; a fragment whose
        // view is not built yet loads it when built. Casting depends on the order from addReady,
        // so a different order throws ClassCastException. Positions outside 0-3 do nothing.
        switch (position) {
            case 0:
            case 1:
                SearchRealtimeBiddingFragment biddingFragment = ((SearchRealtimeBiddingFragment) mFragments.get(position));
                if (isNeedReLoad || !TextUtils.equals(biddingFragment.keyword, searchWord)) {
                    biddingFragment.keyword = searchWord;
                    biddingFragment.mCurrentPage = 1;
                    if (biddingFragment.getView() != null) {
                        biddingFragment.loadData();
                    }
                }
                break;
            case 2:
                PurchaseIntentionFragment purchaseFragment = ((PurchaseIntentionFragment) mFragments.get(position));
                if (isNeedReLoad || !TextUtils.equals(purchaseFragment.keyword, searchWord)) {
                    purchaseFragment.keyword = searchWord;
                    purchaseFragment.mCurrentPage = 1;
                    if (purchaseFragment.getView() != null) {
                        purchaseFragment.loadData();
                    }
                }
                break;
            case 3:
                SearchRealtimeBiddingFragment contractFragment = ((SearchRealtimeBiddingFragment) mFragments.get(position));
                if (isNeedReLoad || !TextUtils.equals(contractFragment.keyword, searchWord)) {
                    contractFragment.keyword = searchWord;
                    contractFragment.mCurrentPage = 1;
                    if (contractFragment.getView() != null) {
                        contractFragment.loadData();
                    }
                }
                break;
        }
    }

    //准备一下这个页面所需数据
    private void addReady() {
        mTitles.add("实时招标");
        mTitles.add("中标结果");
        mTitles.add("采购意向");
        mTitles.add("采购合同");

        // The order here must match mTitles and the cases in fragmentSet: tabs 0, 1 and 3 are
        // SearchRealtimeBiddingFragment, and tab 2 is PurchaseIntentionFragment.
        SearchRealtimeBiddingFragment biddingFragment = new SearchRealtimeBiddingFragment(5);//招标
        biddingFragment.keyword = keyword;
        SearchRealtimeBiddingFragment bidResultFragment = new SearchRealtimeBiddingFragment(6);//中标
        bidResultFragment.keyword = keyword;
        PurchaseIntentionFragment purchaseFragment = new PurchaseIntentionFragment(4,true);//采购意向
        purchaseFragment.keyword = keyword;
        SearchRealtimeBiddingFragment contractFragment = new SearchRealtimeBiddingFragment(1);//采购合同
        contractFragment.keyword = keyword;

        mFragments.add(biddingFragment);
        mFragments.add(bidResultFragment);
        mFragments.add(purchaseFragment);
        mFragments.add(contractFragment);
    }



    //获取并加载该类型下的数据
    private void searchWord(String searchWord) {
        //先搜索当前
        int position = binding.vpTlSubscribe.getCurrentItem();
        // Only the visible tab reloads. Other tabs get the word, and reload, when they are
        // selected.
        fragmentSet(position, searchWord, true);
    }


}

/*
 * Shows a search box over one SearchRealtimeBiddingFragment built with 1, and reloads that
 * fragment from its first page with the submitted word. initView adds the fragment before it wires
 * the search button, so myFragment is set by the time a click reaches searchWord.
 */
package com.dorrelia.jyqzb.search.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ActivitySearchPurchaseIntentBinding;
import app.toast.ToastUtil;
import app.base.BaseActivity;
import app.viewmodel.LoadingViewModel;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrelia.jyqzb.R;

//搜索结果页面
public class SearchContactActivity extends BaseActivity<ActivitySearchPurchaseIntentBinding, LoadingViewModel> {

    /**
     * Set in addFragment, either to the restored fragment or to a new one; searchWord writes to it
     * directly.
     */
    public SearchRealtimeBiddingFragment myFragment;

    @Override
    public String getPageTitle() {
        return "采购合同";
    }

    @Override
    public ActivitySearchPurchaseIntentBinding getViewBinding(LayoutInflater inflater) {
        return ActivitySearchPurchaseIntentBinding.inflate(inflater);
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


        //处理碎片
        addFragment();


        //搜索点击事件
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchWord = binding.tvSearchInput.getText().toString();
                searchWord(searchWord);
            }
        });

    }


    //准备一下这个页面所需数据
    private void addFragment() {

        // myFragment keeps the instance that searchWord updates. commit() is asynchronous, so the
        // fragment attaches after this method returns. After a recreation the restored fragment
        // is kept instead of adding another.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The cast assumes the container only ever holds a SearchRealtimeBiddingFragment; any
        // other fragment there throws ClassCastException.
        myFragment = (SearchRealtimeBiddingFragment) fragmentManager.findFragmentById(R.id.fragment_container);
        if (myFragment != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        myFragment = new SearchRealtimeBiddingFragment(1);//采购合同
        fragmentTransaction.add(R.id.fragment_container, myFragment);
        fragmentTransaction.commit();
    }

    //获取并加载该类型下的数据
    private void searchWord(String searchWord) {
        // Only null or zero-length text is rejected. The text is not trimmed, so a box holding two
        // spaces is searched for two spaces.
        if (TextUtils.isEmpty(searchWord)) {
            ToastUtil.showShort(this,"请输入主营行业或产品");
            return;
        }
        // The page goes back to 1 before the keyword changes, so the new search starts from the
        // first page instead of the old page number.
        myFragment.mCurrentPage = 1;
        myFragment.keyword = searchWord;
        myFragment.loadData();
    }


}

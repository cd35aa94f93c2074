/*
 * Hosts the result fragment below a search box with a history list, and sends each search into it.
 * getPageTitle reads the notice type from the launch parameters and picks the title, and
 * addFragment creates the fragment with that type. noticeType is assigned only in getPageTitle, so
 * the fragment receives the launched type only if the title is read before initView. A search from
 * the button or a history entry writes the keyword into the fragment, resets its page to 1 and
 * calls its loadData.
 */
package com.dorrelia.jyqzb.search.ui;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.ui.binding.ActivitySearchRealtimeBiddingResultBinding;
import app.viewmodel.LoadingViewModel;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.widget.SearchHistoryShowView;

public class SearchRealtimeBiddingResultActivity extends BaseActivity<ActivitySearchRealtimeBiddingResultBinding, LoadingViewModel> {

    public SearchRealtimeBiddingFragment myFragment;
    public int noticeType=5;
    @Override
    public ActivitySearchRealtimeBiddingResultBinding getViewBinding(LayoutInflater inflater) {
        return ActivitySearchRealtimeBiddingResultBinding.inflate(inflater);
    }

    @Override
    public LoadingViewModel getViewModel() {
        return new ViewModelProvider(this).get(LoadingViewModel.class);
    }

    @Override
    public String getPageTitle() {

        noticeType= getIntJumpParams("SearchRealtimeBiddingResultFromType");
        // -1 falls back to 5, the same default as the field and the fragment.
        if (noticeType==-1){
            noticeType=5;
        }
        if (noticeType==5)
            return "招标查询";
        else if (noticeType==6)
            return "中标查询";
        else
            return "搜索结果";
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_status_view_FFFFFF)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_status_view_FFFFFF
                )
                .init();
        addFragment();

        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is searched as it is, even when empty, and then handed to the
                // history view; a history tap searches without adding to it.
                String keywords = binding.tvSearchInput.getText().toString();
                searchWord(keywords);
                binding.shsHistory.addHistory(keywords);
            }
        });

        binding.tvSearchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //获取焦点
                    binding.tvSearchInput.requestFocus();

                    //显示历史
                    binding.shsHistory.showHistory();
                }
                // Returning false leaves the touch unconsumed, so the input's own touch handling
                // still runs after history is shown.
                return false;
            }
        });

        binding.shsHistory.setOnClickListener(new SearchHistoryShowView.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(String word) {
                searchWord(word);
            }
        });
    }

    private void searchWord(String searchWord){
        // Page 1 makes the fragment's loadData replace its list instead of appending to it.
        myFragment.mCurrentPage=1;
        myFragment.keyword=searchWord;
        myFragment.loadData();
    }

    /**
     * The fragment is kept in a field so searches can reach it directly. The commit runs
     * asynchronously. After a recreation the restored fragment is kept instead of adding another.
     */
    private void addFragment() {
        myFragment = (SearchRealtimeBiddingFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (myFragment != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        myFragment = new SearchRealtimeBiddingFragment(noticeType);
        transaction.add(R.id.fragment_container, myFragment);
        transaction.commit();
    }


}

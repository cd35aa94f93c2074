/*
 * Builds the search landing page: category buttons that open the listing screens, a hot word cloud
 * and, for a logged-in user, a subscribed keyword cloud. initView wires the buttons, then starts
 * both requests through SearchViewModel, and each LiveData observer draws its labels when data
 * arrives. hotWordsList holds the last fetched hot words, so the change button can draw a new
 * random pick without a request and fetches again only when the list is missing. Tapping any label
 * opens SearchActivity with that word under searchKeyWord.
 */
package com.dorrelia.jyqzb.search.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.FragmentSearchBinding;
import app.search.model.SearchViewModel;
import app.base.BaseFragment;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.search.entity.HotWordRequest;
import com.dorrelia.jyqzb.search.entity.HotWordResponse;
import com.dorrelia.jyqzb.search.entity.SubscribeWordRequest;
import com.dorrelia.jyqzb.search.entity.SubscribeWordResponse;
import com.dorrelia.jyqzb.widget.WrapLabelLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//搜索Fragment
public class SearchFragment extends BaseFragment<FragmentSearchBinding, SearchViewModel> implements View.OnClickListener {

    /**
     * Null until a successful, non-empty hot word response arrives; changeHotWords treats null or
     * empty as a cue to fetch again.
     */
    private ArrayList<String> hotWordsList;

    @Override
    public void initStatusView() {

    }

    @Override
    public FragmentSearchBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSearchBinding.inflate(inflater);
    }

    @Override
    public SearchViewModel getViewModel() {
        return new ViewModelProvider(this).get(SearchViewModel.class);
    }

    @Override
    public void initView() {
        //点击事件
        binding.btnBidResult.setOnClickListener(this);
        binding.btnPurchaseIntent.setOnClickListener(this);
        binding.btnRealtimeBidding.setOnClickListener(this);
        binding.btnPurchaseContract.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.btnChangeHotWords.setOnClickListener(this);


        getSubscribeWords();
        loadHotWords();

    }

    //加载热词
    private void loadHotWords() {
        HotWordRequest hotWordRequest = new HotWordRequest();
        mViewModel.loadHotWords(hotWordRequest);
        mViewModel.hotWordData.observe(this, new Observer<HotWordResponse>() {
            @Override
            public void onChanged(HotWordResponse hotWordResponse) {
                // Failed or empty responses leave hotWordsList and the labels as they were.
                if (!hotWordResponse.isSuccess())
                    return;
                if (hotWordResponse.wordsList == null || hotWordResponse.wordsList.size() <= 0) {
                    return;
                }
                hotWordsList = hotWordResponse.wordsList;
                changeHotWords(false);
            }
        });


    }

    //刷新一批热词出来，没有热词时重新加载
    private void changeHotWords(boolean isChange) {
        if (isChange && (hotWordsList == null || hotWordsList.size() == 0)) {
            loadHotWords();
            return;
        }
        // Caps the pick at ten: 25 words give 10, and 7 words give all 7 in random order.
        int number = hotWordsList.size() <= 10 ? hotWordsList.size() : 10;
        List<String> words = getRandomSublist(hotWordsList, number);
        binding.wllHotWords.setLabelList(R.layout.tv_item_recomend_label, words, mContext, 9, 10, 4, 10, 4, 10, 10, 10, 10);
        // The listener is replaced on each change, so label indices always refer to the words
        // currently shown.
        binding.wllHotWords.setMarkClickListener(new WrapLabelLayout.OnMarkClickListener() {
            @Override
            public void onMarkClick(int i) {
                Bundle bundle = new Bundle();
                bundle.putString("searchKeyWord", words.get(i));
                jumpActivity(SearchActivity.class, bundle);
            }
        });
    }

    /**
     * 随机选出给定数量的词
     */
    private <T> List<T> getRandomSublist(List<T> list, int numToPick) {
        // Shuffles a copy so hotWordsList keeps its order, then returns the first numToPick items
        // as a view of that copy. changeHotWords always asks for no more than the list size, so
        // the exception branch is not reached from there.
        if (numToPick > list.size()) {
            throw new IllegalArgumentException("numToPick cannot be greater than list size");
        } else {
            List<T> copyList = new ArrayList<>(list);
            Collections.shuffle(copyList);

            return copyList.subList(0, numToPick);
        }
    }


    //获取订阅词
    private void getSubscribeWords() {
        // Logged-out users get no request, so the subscribed keyword labels stay unset.
        if (!App.app.mUserInfo.isLogin()) {
            return;
        }
        SubscribeWordRequest request = new SubscribeWordRequest();
        request.userId = App.app.mUserInfo.getUserId();
        mViewModel.loadSubscribeWords(request);
        mViewModel.subscribeWordData.observe(this, new Observer<SubscribeWordResponse>() {
            @Override
            public void onChanged(SubscribeWordResponse data) {
                if (!data.isSuccess() || TextUtils.isEmpty(data.keyword)) {
                    return;
                }
                // "steel,cement" gives two labels. Because split drops trailing empty strings, a
                // keyword made only of commas, such as ",,", yields length 0 and returns here.
                String[] keywords = data.keyword.split(",");
                if (keywords == null || keywords.length <= 0) {
                    //data没有返回则不再操作
                    return;
                }
                binding.wllSubscribeWords.setLabelArray(R.layout.tv_item_hot_word_label, keywords, mContext, 8, 5, 2, 5, 3, 20, 10, 20, 10);
                binding.wllSubscribeWords.setMarkClickListener(new WrapLabelLayout.OnMarkClickListener() {
                    @Override
                    public void onMarkClick(int i) {
                        Bundle bundle = new Bundle();
                        // keywords is the array captured from this response, so it matches the
                        // label order set above.
                        bundle.putString("searchKeyWord", keywords[i]);
                        jumpActivity(SearchActivity.class, bundle);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Bid result opens the listing with type 6, the same value SearchActivity gives its bid
        // result tab; the other three category buttons pass 5.
        if (v == binding.btnBidResult) {
            Bundle bundle = new Bundle();
            bundle.putInt("SearchRealtimeBiddingResultFromType", 6);
            jumpActivity(SearchRealtimeBiddingResultActivity.class, bundle);
        } else if (v == binding.btnRealtimeBidding) {
            Bundle bundle = new Bundle();
            bundle.putInt("SearchRealtimeBiddingResultFromType", 5);
            jumpActivity(SearchRealtimeBiddingResultActivity.class, bundle);
        } else if (v == binding.btnPurchaseIntent) {//采购意向
            Bundle bundle = new Bundle();
            bundle.putInt("SearchRealtimeBiddingResultFromType", 5);
            jumpActivity(SearchPurchaseIntentActivity.class, bundle);
        } else if (v == binding.btnPurchaseContract) {//采购合同
            Bundle bundle = new Bundle();
            bundle.putInt("SearchRealtimeBiddingResultFromType", 5);
            jumpActivity(SearchContactActivity.class, bundle);
        } else if (v == binding.btnSearch) {//搜索
            // Opens SearchActivity with no searchKeyWord bundle.
            jumpActivity(SearchActivity.class);
        } else if (v == binding.btnChangeHotWords) {//换一换
            // Passing true lets changeHotWords fetch again when no hot words are held.
            changeHotWords(true);
        }
    }

}

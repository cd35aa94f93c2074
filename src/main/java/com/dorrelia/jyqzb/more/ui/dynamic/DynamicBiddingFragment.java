/*
 * Shows one realtime list, picked by the dataType argument, with pull-to-refresh, load-more and a
 * status view for empty or failed loads. Every load builds a request from mCurrentPage and
 * dataType and hands it to NoticeViewModel, and the answer comes back through its dynamicItems
 * LiveData. mCurrentPage is the state all paths share: refresh resets it to 1 and each successful
 * response advances it by one. Tapping a row opens DetailActivity for that item.
 */
package com.dorrelia.jyqzb.more.ui.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseFragment;
import app.notice.viewmodel.NoticeViewModel;
import app.status.StatusListener;
import app.status.StatusView;
import app.subscribe.adapter.SubscribeAdapter;
import app.toast.Logger;
import app.ui.binding.DynamicListBinding;

import com.dorrelia.jyqzb.detail.ui.DetailActivity;
import com.dorrelia.jyqzb.more.entity.DynamicItemRequest;
import com.dorrelia.jyqzb.more.entity.DynamicItemResponse;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;
import com.ly.core.widget.LoadMoreListView;

/**
 * 实时招标、实时合同、实时中标
 */
public class DynamicBiddingFragment extends BaseFragment<DynamicListBinding, NoticeViewModel> {
    public static final String TAG = "DynamicBiddingFragment";
    /**
     * Next page to request; for example the first load asks for 1 and leaves 2, load-more asks for
     * 2 and leaves 3, and refresh sets it back to 1.
     */
    private int mCurrentPage = 1;
    private StatusView statusView;
    private SubscribeAdapter mDynamicBiddingAdapter;

    public static final String DATA_TYPE = "dataType";
    private int dataType;
    private int noticeType;

    private void initReady() {
        // The TYPE_INVITE default applies only when the arguments hold no dataType; the arguments
        // themselves must have been set.
        dataType = getArguments().getInt(DATA_TYPE, DynamicItemRequest.TYPE_INVITE);
        Logger.error(TAG, "dataType "+dataType);
        // noticeType is what DetailActivity receives; contract, tender and award map to 1, 5 and
        // 6, and any other dataType leaves it at 0.
        if (dataType== DynamicItemRequest.TYPE_CONTRACT) {
            noticeType = 1;
        } else if (dataType== DynamicItemRequest.TYPE_INVITE) {
            noticeType = 5;
        } else if (dataType== DynamicItemRequest.TYPE_BID) {
            noticeType = 6;
        }
    }

    public void initEmptyView() {
        statusView = new StatusView(mContext, binding.statusContainer);
        statusView.setListener(new StatusListener() {
            @Override
            public void onReload() {
                loadData();
            }

            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    public void initView() {
        // dataType must be read before loadData builds its request, and statusView must exist
        // before any response is handled.
        initReady();
        initEmptyView();
        initListener();
        loadData();
    }

    private void loadData() {
        loadData(false);
    }

    public void initListener() {
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the response handler replace the list instead of
                // appending to it.
                mCurrentPage = 1;
                loadData();
            }
        });

        binding.listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(true);

            }
        });

        //listview的条目点击
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the adapter's current items; an item without highLight sends
                // null content.
                SubscribeItem item = mDynamicBiddingAdapter.getItems().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("noticeType", noticeType);
                bundle.putString("noticeId", item.contentId);
                String content = null;
                if (item.highLight != null) {
                    content = item.highLight.content;
                }
                bundle.putString("content", content);
                jumpActivity(DetailActivity.class, bundle);
            }
        });
    }

    private void loadData(boolean isLoadMore) {
        DynamicItemRequest request = new DynamicItemRequest();
        // The page sent is always mCurrentPage; isLoadMore only goes to the view model.
        request.page = mCurrentPage;
        request.type = dataType;

        mViewModel.loadDynamicItems(request, isLoadMore);
        // The observer is bound to this fragment's lifecycle and runs the handling below for each
        // response the view model posts.
        mViewModel.dynamicItems.observe(this, new Observer<DynamicItemResponse>() {
            @Override
            public void onChanged(DynamicItemResponse response) {
                // Both loading indicators stop on every response, success or failure.
                binding.listView.onLoadComplete();
                binding.refreshLayout.setRefreshing(false);
                if (response.isSuccess()) {

                    // A null or empty first page shows the no-data view; an empty later page
                    // leaves the loaded list shown.
                    if (response.data != null && response.data.size() != 0) {
                        statusView.showContent();
                        if (response.haveNextPage) {
                            binding.listView.setHasMoreItems(true);
                        } else {
                            binding.listView.setHasMoreItems(false);
                        }
                        // The first non-empty page creates the adapter with dataType and the
                        // server time; later pages replace the items while mCurrentPage is 1 and
                        // are appended otherwise.
                        if (mDynamicBiddingAdapter == null) {
                            mDynamicBiddingAdapter = new SubscribeAdapter(response.data, dataType, response.serverTime);
                            binding.listView.setAdapter(mDynamicBiddingAdapter);
                        } else {
                            if (mCurrentPage == 1) {
                                mDynamicBiddingAdapter.replaceItems(response.data);
                                binding.listView.invalidateViews();
                            } else {
                                mDynamicBiddingAdapter.addItems(response.data);
                            }
                        }
                    } else if (mCurrentPage == 1) {
                        statusView.showDefaultNoData();
                    }
                    // Advances on every successful response, empty or not; a failure leaves the
                    // page unchanged, so a retry asks for the same page again.
                    mCurrentPage++;
                }else {
                    statusView.showFailData(response.msg);
                }
            }
        });
    }

    @Override
    public DynamicListBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DynamicListBinding.inflate(inflater);
    }

    @Override
    public NoticeViewModel getViewModel() {
        return new ViewModelProvider(this).get(NoticeViewModel.class);
    }
}

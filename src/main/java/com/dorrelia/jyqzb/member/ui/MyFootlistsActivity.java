/*
 * Shows the signed-in user's footprint list ten entries at a time, with paging driven by the
 * load-more footer, and an edit mode for selecting and deleting entries. loadMyFootlistInfo sends
 * a request for mCurrentPage and observes footsResult. On the first non-empty page, bindingData
 * builds the adapters; on later pages it replaces or appends items. The edit label, the select-all
 * icon's tag and each item's isShowSelect and isSelect flags together hold the selection state.
 * deleteFoots sends the selected ids and removes those items from the adapter only when the server
 * confirms.
 */
package com.dorrelia.jyqzb.member.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.base.BaseActivity;
import app.ui.recycler.BindingAdapter;
import app.ui.recycler.LoadMoreAdapter;
import app.toast.ToastUtil;
import app.status.StatusListener;
import app.status.StatusView;
import app.ui.binding.MyFootListBinding;
import app.member.adapter.FootItemAdapter;
import app.member.viewmodel.UserCenterViewModel;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.detail.ui.DetailActivity;
import com.dorrelia.jyqzb.member.entitty.DeleteFootIdRequest;
import com.dorrelia.jyqzb.member.entitty.FootItem;
import com.dorrelia.jyqzb.member.entitty.MyFootsRequest;
import com.dorrelia.jyqzb.member.entitty.MyFootsResponse;
import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

public class MyFootlistsActivity extends BaseActivity<MyFootListBinding, UserCenterViewModel> {
    /**
     * Both this and mLoadMoreWrapper stay null until the first page with items reaches
     * bindingData; the edit label's click handler checks for that before touching the items.
     */
    private FootItemAdapter myFootAdapter;
    private LoadMoreAdapter mLoadMoreWrapper;
    /**
     * True while edit mode is on. bindingData uses it to give newly loaded items selection marks,
     * and item clicks use it to toggle selection instead of opening the detail page.
     */
    private boolean isEdit;
    /**
     * This holds the 1-based page number sent as request.page, not the page length; the length is
     * fixed at 10. It goes back to 1 on refresh or reload and, after every successful response,
     * is the page after the one answered.
     */
    private long mCurrentPage = 1;

    @Override
    public String getPageTitle() {
        return "\u6211\u7684\u8db3\u8ff9";
    }

    /**
     * 初始化StatusView
     */
    @Override
    public void initStatusView() {
        // StatusView wraps the list to show its content, no-data and failure states. Both of its
        // callbacks restart at page 1, so the answer replaces the list in bindingData rather than
        // being appended.
        statusView = new StatusView(mContext, binding.footList);
        statusView.setListener(new StatusListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                loadMyFootlistInfo();
            }

            @Override
            public void onReload() {
                mCurrentPage = 1;
                loadMyFootlistInfo();
            }
        });
    }

    @Override
    public void initView() {
        binding.commonTitle.rightText.setText("\u7f16\u8f91");
        binding.commonTitle.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Edit mode needs at least one loaded item; with no adapter yet or an empty list,
                // a toast is shown and the mode stays as it is.
                if (myFootAdapter == null || myFootAdapter.getItems() == null || myFootAdapter.getItems().size() <= 0) {
                    ToastUtil.showShort(mContext, "\u65e0\u6570\u636e\u53ef\u64cd\u4f5c");
                    return;
                }
                // The label text is the edit-mode state. Setting it to the other label flips the
                // mode, and isEdit is kept in step with it.
                if ("\u7f16\u8f91".equals(binding.commonTitle.rightText.getText())) {
                    binding.commonTitle.rightText.setText("\u53d6\u6d88");
                    isEdit = true;
                    for (FootItem item : myFootAdapter.getItems()) {
                        item.isShowSelect = true;
                    }
                    binding.deleteLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.commonTitle.rightText.setText("\u7f16\u8f91");
                    isEdit = false;
                    for (FootItem item : myFootAdapter.getItems()) {
                        item.isShowSelect = false;
                    }
                    binding.deleteLayout.setVisibility(View.GONE);
                    // Leaving edit mode also clears every selection and resets the select-all tag
                    // to 0, so entering it again starts with nothing selected.
                    for (FootItem item : myFootAdapter.getItems()) {
                        item.isSelect = false;
                    }
                    binding.selectAllIcon.setTag(0);
                    binding.selectAllIcon.setImageResource(R.drawable.hook_nosel_normal);
                }
                // The wrapper is notified because it, not myFootAdapter, is the adapter attached
                // to the list.
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        });

        // The tag holds the select-all state, 0 for not all selected and 1 for all selected, and
        // the icon image is switched together with it.
        binding.selectAllIcon.setTag(0);
        binding.selectAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap flips the tag and sets every loaded item's isSelect to match the new
                // state.
                Integer tag = (Integer) binding.selectAllIcon.getTag();
                if (tag == 0) {
                    binding.selectAllIcon.setTag(1);
                    for (FootItem item : myFootAdapter.getItems()) {
                        item.isSelect = true;
                    }
                    binding.selectAllIcon.setImageResource(R.drawable.hook_sel_normal);
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else {
                    binding.selectAllIcon.setTag(0);
                    for (FootItem item : myFootAdapter.getItems()) {
                        item.isSelect = false;
                    }
                    binding.selectAllIcon.setImageResource(R.drawable.hook_nosel_normal);
                    mLoadMoreWrapper.notifyDataSetChanged();
                }
            }
        });

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除足迹信息接口
                deleteFoots();
            }
        });

        loadMyFootlistInfo();
    }

    //删除足迹信息接口
    public void deleteFoots() {
        // The items are split into the ones to keep (keptItems) and the selected ones
        // (selectedItems). The kept list becomes the adapter contents only after the server reports
        // success.
        ArrayList<FootItem> items = myFootAdapter.getItems();
        ArrayList<FootItem> keptItems = new ArrayList<FootItem>();
        ArrayList<FootItem> selectedItems = new ArrayList<FootItem>();
        for (FootItem item : items) {
            if (!item.isSelect) {
                keptItems.add(item);
            } else {
                selectedItems.add(item);
            }
        }
        // With nothing selected, no request is sent and the list is left unchanged.
        if (selectedItems.size() <= 0) {  //表示没有选中项
            ToastUtil.showShort(mContext, "\u672a\u9009\u4e2d\u4efb\u4f55\u8db3\u8ff9");
        } else {
            //调用接口并刷新列表
            String idString = "";
            String contentIds = "";
            // Selected ids and content ids are joined in the same order, with commas and no
            // trailing comma; for two items with ids 7 and 9, idString becomes "7,9".
            for (int i = 0; i < selectedItems.size(); i++) {
                FootItem item = selectedItems.get(i);
                idString = idString + item.id;
                contentIds = contentIds + item.contentid;
                if (i != selectedItems.size() - 1) {
                    idString = idString + ",";
                    contentIds = contentIds + ",";
                }
            }
            //去调用接口，刷新列表
            DeleteFootIdRequest deleteFootIdRequest = new DeleteFootIdRequest();
            deleteFootIdRequest.ids = idString;
            deleteFootIdRequest.contentIds = contentIds;
            // The request is sent before deleteFootResult is observed; after handling one value,
            // the observer removes all of this activity's observers on that result, so each call
            // to deleteFoots handles one answer.
            mViewModel.deleteFootprint(deleteFootIdRequest);
            mViewModel.deleteFootResult.observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse response) {
                    if (response.isSuccess()) {
                        // When every item was deleted, the empty list is still set on the adapter
                        // and the status view switches to its no-data state in place of the list.
                        if (keptItems.size() == 0) {
                            myFootAdapter.replaceItems(keptItems);
                            statusView.showNoData("\u6682\u65f6\u6ca1\u6709\u8db3\u8ff9\u4e86");
                        } else {
                            myFootAdapter.replaceItems(keptItems);
                            mLoadMoreWrapper.notifyDataSetChanged();
                        }
                    } else {
                        // On failure the items and their selections stay as they were, so the same
                        // delete can be tried again.
                        ToastUtil.showShort(mContext, "\u5220\u9664\u8db3\u8ff9\u4fe1\u606f\u5931\u8d25");
                    }
                    //取消监听
                    mViewModel.deleteFootResult.removeObservers(MyFootlistsActivity.this);
                }
            });
        }
    }

    /**
     * Returns true only when every loaded item is selected; an empty list counts as all selected.
     * Item clicks use it to decide whether selecting one more item should light the select-all
     * icon.
     */
    public boolean isAllSelect() {
        boolean allSelected = true;
        for (FootItem item : myFootAdapter.getItems()) {
            if (!item.isSelect) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    //加载足迹信息接口
    private void loadMyFootlistInfo() {
        // The page size is fixed at 10, and the second argument to loadFootprints is true only
        // when page 1 is requested.
        MyFootsRequest request = new MyFootsRequest();
        request.page = mCurrentPage;
        request.size = 10;
        mViewModel.loadFootprints(request, mCurrentPage == 1);
        mViewModel.footsResult.observe(this, new Observer<MyFootsResponse>() {
            @Override
            public void onChanged(MyFootsResponse response) {
                if (response.isSuccess()) {
                    // A successful answer with items shows the content and binds the items.
                    // Automatic load-more is turned off once the server reports no next page, and
                    // finishLoading ends the footer's loading state in both cases.
                    if (response.collectArrayList != null && response.collectArrayList.size() > 0) {
                        statusView.showContent();
                        bindingData(response);
                        //通知已经刷新完毕
                        if (!response.hasNextPage) {
                            mLoadMoreWrapper.setAutoLoadMore(false);
                        }
                        mLoadMoreWrapper.finishLoading();
                    } else {
                        // An empty answer for page 1 means there are no footprints at all; for a
                        // later page it only marks the end, so load-more is stopped and the footer
                        // settles.
                        if (response.page == 1) {
                            statusView.showDefaultNoData();
                        } else {
                            mLoadMoreWrapper.setAutoLoadMore(false);
                            mLoadMoreWrapper.finishLoading();
                        }
                    }
                    // The next page follows the page this response answers, including an empty
                    // one, so a second answer for the same page does not skip a page.
                    mCurrentPage = response.page + 1;
                } else {
                    // Failures on later pages leave the current content and show the retry
                    // footer; tapping it asks for the same page again.
                    if (mCurrentPage == 1) {
                        // Only a first-page failure replaces the screen with the failure state,
                        // showing the server's message.
                        statusView.showFailData(response.msg);
                    } else {
                        mLoadMoreWrapper.showLoadFailed();
                    }
                }
            }

        });
    }

    public void bindingData(MyFootsResponse response) {
        // Items that arrive during edit mode get selection marks, so a page loaded while editing
        // matches the rest of the list.
        if (isEdit) {
            for (FootItem item : response.collectArrayList) {
                item.isShowSelect = true;
            }
        }
        //刷新UI
        if (mLoadMoreWrapper == null) {
            // The first non-empty answer builds both adapters. Load-more and retry both request
            // mCurrentPage, which the response observer has already moved past the last page
            // answered.
            myFootAdapter = new FootItemAdapter(response.collectArrayList);
            mLoadMoreWrapper = new LoadMoreAdapter(mContext, myFootAdapter);
            mLoadMoreWrapper.setLoadMoreListener(new LoadMoreAdapter.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMyFootlistInfo();
                }

                @Override
                public void onRetry() {
                    loadMyFootlistInfo();
                }
            });
            binding.footList.setAdapter(mLoadMoreWrapper);
            // One cached view per footer: a change animation would ask for a second holder of it.
            ((SimpleItemAnimator) binding.footList.getItemAnimator()).setSupportsChangeAnimations(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.footList.setLayoutManager(layoutManager);
        } else {
            // Appended items are unselected, so "all selected" no longer holds and select-all is
            // reset. A first page (a refresh) replaces the items instead of adding to them.
            binding.selectAllIcon.setTag(0);
            binding.selectAllIcon.setImageResource(R.drawable.hook_nosel_normal);
            // For example, a refresh while three pages are shown returns page 1, and its items
            // replace all thirty rather than being added after them.
            if (response.page == 1) {
                myFootAdapter.replaceItems(response.collectArrayList);
            } else {
                myFootAdapter.addItems(response.collectArrayList);
            }
            mLoadMoreWrapper.notifyDataSetChanged();
        }

        // The click listener is set again on every bind; position indexes myFootAdapter's item
        // list.
        myFootAdapter.setItemClickListener(new BindingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                FootItem item = myFootAdapter.getItems().get(position);
                // In edit mode a tap only toggles that item's selection and never opens the detail
                // page. Unselecting an item clears select-all, and selecting one lights it only if
                // isAllSelect now holds.
                if (isEdit) {
                    if (item.isShowSelect) {
                        if (item.isSelect) {
                            item.isSelect = false;
                            binding.selectAllIcon.setTag(0);
                            binding.selectAllIcon.setImageResource(R.drawable.hook_nosel_normal);
                        } else {
                            item.isSelect = true;
                            if (isAllSelect()) {
                                binding.selectAllIcon.setTag(1);
                                binding.selectAllIcon.setImageResource(R.drawable.hook_sel_normal);
                            }
                        }
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                    return;
                }
                Bundle bundle = new Bundle();
                // Outside edit mode, the item type picks noticeType for DetailActivity: type 2
                // gives 4, type 3 gives 6 and any other type gives 5. contentid is passed as
                // noticeId.
                int type = 5;
                if (item.type == 2) {
                    type = 4;
                } else if (item.type == 3) {
                    type = 6;
                } else {
                    type = 5;
                }
                bundle.putInt("noticeType", type);
                bundle.putString("noticeId", item.contentid);
                bundle.putString("content", item.content);
                jumpActivity(DetailActivity.class, bundle);
            }
        });
    }


    @Override
    public MyFootListBinding getViewBinding(LayoutInflater inflater) {
        return MyFootListBinding.inflate(inflater);
    }

    @Override
    public UserCenterViewModel getViewModel() {
        return new ViewModelProvider(this).get(UserCenterViewModel.class);
    }
}

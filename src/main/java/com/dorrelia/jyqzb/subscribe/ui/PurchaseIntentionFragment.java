/*
 * Shows a paged list of subscribed notices under a filter bar, reloading it whenever a filter is
 * confirmed, the list is pulled to refresh, or the user scrolls to the end. The area, date and
 * more-filter popups are built on first click, kept in fields and shown again on later clicks;
 * they report choices through the base class callbacks overridden here. Each confirm callback
 * stores its values in the public filter fields, resets mCurrentPage to 1 and calls loadData,
 * which sends every field to SubscribeViewModel and observes the response for one delivery only.
 * onCreate must restore noticeType and isSearch before initView runs initReady and then
 * initListener.
 */
package com.dorrelia.jyqzb.subscribe.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.PurchaseIntentionBinding;
import app.subscribe.adapter2.SubscribeAdapter;
import app.subscribe.popup.DateFilterView;
import app.subscribe.popup.MoreFilterView;
import app.subscribe.popup.ProvinceFilterView;
import app.subscribe.viewmodel.SubscribeViewModel;
import app.util.ScreenUtil;
import app.status.StatusListener;
import app.status.StatusView;
import app.toast.ToastUtil;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.detail.ui.DetailActivity;
import com.dorrelia.jyqzb.search.entity.GetProvinceCodesResponse;
import com.dorrelia.jyqzb.subscribe.entity.DateItem;
import com.dorrelia.jyqzb.subscribe.entity.FilterListRequest;
import com.dorrelia.jyqzb.subscribe.entity.FilterListResponse;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeListResponse;
import com.ly.core.http.entity.BaseRequest;
import com.ly.core.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;

public class PurchaseIntentionFragment extends BaseContainFilterFragment<PurchaseIntentionBinding, SubscribeViewModel> {

    /**
     * Page number the next loadData sends. It is set back to 1 to reload from the start and goes
     * up by one after each successful response, so after the first page arrives it holds 2, which
     * load-more then requests.
     */
    public int mCurrentPage = 1;
    private SubscribeAdapter mPurchaseIntentAdapter;
    public ProvinceFilterView areaPopView;//普通地区弹窗
    public DateFilterView datePopView;//日期弹窗
    public MoreFilterView moreFilterPopView;//更多筛选弹窗
    private ActivityResultLauncher activityResultLauncher;
    /**
     * Set from the settings screen's result; while true, the next area click fetches province
     * codes again and builds a new popup instead of reshowing the old one. showProvincePopView
     * clears it.
     */
    private boolean isReloadArea;
    /**
     * Set from the settings screen's result extra for updated keys.
     */
    private boolean isReloadKeys;
    /**
     * Replaced by the constructor and again by onCreate from the arguments; it goes into every
     * list request and the detail bundle, and the value 6 switches the adapter's second argument
     * to true.
     */
    public int noticeType = 4;
    public boolean isSearch;
    /**
     * Matches the item built with true in showDatePop, whose value is 2.
     */
    public int timeType = 2; //默认近1月
    public String keyword;
    public String areaId;
    public String provinceId;
    public String startDate;
    public String endDate;
    /**
     * Merged into the request after the fixed keys, so an entry with the same name as a fixed key
     * replaces it.
     */
    public HashMap<String, String> customParams;

    /**
     * @param noticeType 公告类型
     * @param isSearch   是否为搜索订阅
     */
    public PurchaseIntentionFragment(int noticeType, boolean isSearch) {
        super();
        this.noticeType = noticeType;
        this.isSearch = isSearch;
        // Both values are also kept in the arguments bundle so a fragment recreated through the
        // no-argument constructor gets them back in onCreate.
        Bundle arguments = new Bundle();
        arguments.putInt("noticeType", noticeType);
        arguments.putBoolean("isSearch", isSearch);
        setArguments(arguments);
    }

    public PurchaseIntentionFragment(int noticeType) {
        this(noticeType, false);
    }

    public PurchaseIntentionFragment() {
        // The system recreates the fragment with this one; onCreate reads both values back.
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no bundle was set; the bundle values overwrite whatever the
        // constructor assigned.
        noticeType = requireArguments().getInt("noticeType");
        isSearch = requireArguments().getBoolean("isSearch");
    }

    @Override
    public PurchaseIntentionBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return PurchaseIntentionBinding.inflate(inflater);
    }

    /**
     * 根据是否为搜索切换更多筛选/订阅设置入口，注册筛选点击事件并加载列表
     */
    private void initReady() {
        // A search list shows the more-filter entry and hides subscribe settings; a subscription
        // list does the opposite, so only one of the two is visible.
        if (isSearch) {
            binding.filterBar.moreFilter.setVisibility(View.VISIBLE);
            binding.filterBar.subscribeSetting.setVisibility(View.GONE);
        } else {
            binding.filterBar.subscribeSetting.setVisibility(View.VISIBLE);
            binding.filterBar.moreFilter.setVisibility(View.GONE);
        }
        // The result callback changes the two reload flags only when the settings screen returns
        // RESULT_OK with data; in every other case they keep their earlier values.
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (result.getData() != null) {
                                isReloadKeys = result.getData().getBooleanExtra("SubscribeSettingActivityUpdateKeys", false);
                                isReloadArea = result.getData().getBooleanExtra("SubscribeSettingActivityUpdateArea", false);
                            }
                        }
                    }
                });
        // The area popup is reused unless the settings screen reported an area change, in which
        // case the province list is fetched again.
        binding.filterBar.areaFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilterStatusShow(binding.filterBar.areaText, binding.filterBar.areaArrow);
                if (areaPopView != null) {
                    if (isReloadArea) {//订阅设置中地区已修改，重新获取地区接口
                        showAreaPop(v);
                    } else {
                        areaPopView.show();
                    }
                } else {
                    showAreaPop(v);
                }
            }
        });
        binding.filterBar.dateFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilterStatusShow(binding.filterBar.dateText, binding.filterBar.dateArrow);
                if (datePopView != null) {
                    datePopView.show();
                } else {
                    showDatePop(v);
                }
            }
        });
        binding.filterBar.subscribeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SubscribeSettingActivity.class, activityResultLauncher);
            }
        });
        binding.filterBar.moreFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilterStatusShow(binding.filterBar.moreFilterText, binding.filterBar.moreFilterArrow);
                if (moreFilterPopView != null) {
                    moreFilterPopView.show();
                } else {
                    showMoreFilter(v);
                }

            }
        });
        // The first page loads here, before initListener attaches the refresh and load-more
        // listeners.
        loadData();
    }

    /**
     * 获取地区数据并显示地区弹窗
     */
    private void showAreaPop(View v) {
        // The request is sent first, then an observer is attached; once the fragment is active a
        // new LiveData observer also receives the value it already holds, if any. The observer
        // removes itself after one delivery so repeated clicks do not stack handlers.
        mViewModel.getProvinceCodes(new BaseRequest());
        mViewModel.provinceCodes.observe(PurchaseIntentionFragment.this, new Observer<GetProvinceCodesResponse>() {
            @Override
            public void onChanged(GetProvinceCodesResponse response) {
                if (response.isSuccess()) {
                    showProvincePopView(v, response);
                } else {
                    ToastUtil.showShort(mContext, response.msg);
                }
                mViewModel.provinceCodes.removeObservers(PurchaseIntentionFragment.this);
            }
        });
    }

    private void showProvincePopView(View v, GetProvinceCodesResponse response) {
        // Each call builds a new popup and replaces the field. The height is two thirds of the
        // screen's long side in integer arithmetic, for example 1920 * 2 / 3 = 1280.
        areaPopView = new ProvinceFilterView(mContext, this);
        isReloadArea = false;
        areaPopView.showBelow(v, ScreenUtil.getLongSide(mContext) * 2 / 3);
        areaPopView.bindData(response);
        initAreaPopViewListener();
    }

    /**
     * 获取更多筛选数据并显示更多筛选弹窗
     */
    public void showMoreFilter(View v) {
        // The loading dialog stays up until the response arrives, on success or failure.
        showLoading("更多筛选数据获取中");
        FilterListRequest request = new FilterListRequest();
        request.moduleName = "search";
        request.type = 3;
        mViewModel.getFilterList(request);
        // Like showAreaPop, this observer handles one response and then removes itself, and the
        // popup is only created when that response succeeds.
        mViewModel.filterList.observe(PurchaseIntentionFragment.this, new Observer<FilterListResponse>() {
            @Override
            public void onChanged(FilterListResponse response) {
                hideLoading();
                if (response.isSuccess()) {
                    moreFilterPopView = new MoreFilterView(mContext, PurchaseIntentionFragment.this);
                    moreFilterPopView.showBelow(v, ScreenUtil.getLongSide(mContext) * 2 / 3);
                    moreFilterPopView.bindData(response);
                    initMoreFilterPopViewListener();
                } else {
                    ToastUtil.showShort(mContext, response.msg);
                }
                mViewModel.filterList.removeObservers(PurchaseIntentionFragment.this);
            }
        });
    }

    @Override
    public void dateConfirm(String showTxt, int timeType, String startDate, String endDate) {
        // Stores the new range and restarts from page 1, so the adapter's items are replaced
        // rather than appended.
        this.timeType = timeType;
        this.startDate = startDate;
        this.endDate = endDate;
        mCurrentPage = 1;
        setDateShowTxt(showTxt);
        loadData();
    }

    @Override
    public void moreConfirm(String showTxt, HashMap<String, String> params) {
        mCurrentPage = 1;
        this.customParams = params;
        setMoreFilterShowTxt(showTxt);
        loadData();
    }

    /**
     * Only provinceId changes here; areaId keeps its value, and the label goes to the area text.
     */
    @Override
    public void productConfirm(String showTxt, String provinceId) {
        mCurrentPage = 1;
        this.provinceId = provinceId;
        setAreaShowTxt(showTxt);
        loadData();
    }

    /**
     * Pull-to-refresh resets to page 1 before loading; load-more sends mCurrentPage as it stands,
     * which the last success already advanced.
     */
    public void initListener() {
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 1;
                loadData();
            }
        });
        binding.listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the adapter's items.
                SubscribeItem item = mPurchaseIntentAdapter.getItems().get(position);
                // The detail screen receives the notice type, the item's content id, and its
                // highlighted content, or null when the item has no highlight.
                Bundle bundle = new Bundle();
                bundle.putInt("noticeType", noticeType);
                bundle.putString("noticeId", item.contentId);
                bundle.putString("content", item.highLight != null ? item.highLight.content : null);
                jumpActivity(DetailActivity.class, bundle);
            }
        });
    }

    public void initAreaPopViewListener() {
        if (areaPopView != null) {
            areaPopView.setDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // On dismiss the area label turns back to black with a down arrow only if it
                    // still reads the default "地区"; a chosen area keeps it blue.
                    setFilterStatus("地区", binding.filterBar.areaText, binding.filterBar.areaArrow);
                }
            });
        }
    }

    public void initMoreFilterPopViewListener() {
        if (moreFilterPopView != null) {
            moreFilterPopView.setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setFilterStatus("更多筛选", binding.filterBar.moreFilterText, binding.filterBar.moreFilterArrow);
                }
            });
        }
    }

    public void initDatePopViewListener() {
        if (datePopView != null) {
            datePopView.setDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setFilterStatus("预采日期", binding.filterBar.dateText, binding.filterBar.dateArrow);
                }
            });
        }
    }

    @Override
    public void initStatusView() {
        // The status view covers contentContainer; reload and refresh both call loadData with the
        // current page, without resetting it.
        statusView = new StatusView(mContext, binding.contentContainer);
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
        initReady();
        initListener();
    }

    public void loadData() {
        // Fields that are still null, such as keyword before any assignment, are put into the map
        // as null values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mCurrentPage);
        params.put("size", 10);
        params.put("noticeType", noticeType);
        params.put("keyword", keyword);
        params.put("areaId", areaId);
        params.put("provinceId", provinceId);
        params.put("timeType", timeType);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        //更多筛选条件
        if (customParams != null) {
            params.putAll(customParams);
        }
        // The first argument is true only when requesting page 1.
        if (mCurrentPage == 1) {
            mViewModel.getSubscribeList(true, params);
        } else {
            mViewModel.getSubscribeList(false, params);
        }
        mViewModel.subscribeList.observe(this, new Observer<SubscribeListResponse>() {
            @Override
            public void onChanged(SubscribeListResponse response) {
                binding.listView.onLoadComplete();
                binding.refreshLayout.setRefreshing(false);
                if (response.isSuccess()) {
                    // An empty first page shows the no-data view; an empty later page changes
                    // nothing on screen, but the page number still advances below.
                    if (response.data == null || response.data.size() == 0) {
                        if (mCurrentPage == 1) {
                            statusView.showDefaultNoData();
                        }
                    } else {
                        statusView.showContent();
                        // The flag tells the list whether scrolling to the end should fire
                        // load-more again.
                        if (response.haveNextPage) {
                            binding.listView.setHasMoreItems(true);
                        } else {
                            binding.listView.setHasMoreItems(false);
                        }
                        if (mPurchaseIntentAdapter == null) {
                            // The adapter is built from the first non-empty response; later page-1
                            // responses replace its items, later pages append to them.
                            mPurchaseIntentAdapter = new SubscribeAdapter(response.data, 6 == noticeType);
                            binding.listView.setAdapter(mPurchaseIntentAdapter);
                        } else {
                            if (mCurrentPage == 1) {
                                mPurchaseIntentAdapter.replaceItems(response.data);
                                binding.listView.invalidateViews();
                            } else {
                                mPurchaseIntentAdapter.addItems(response.data);
                            }
                        }
                    }
                    // Runs on every successful response, even an empty one, so page 1 with no data
                    // leaves mCurrentPage at 2.
                    mCurrentPage = mCurrentPage + 1;
                } else {
                    // A failed later page shows nothing and leaves mCurrentPage unchanged, so the
                    // next load-more asks for the same page again.
                    if (mCurrentPage == 1) {
                        statusView.showFailData(response.msg);
                    }
                }
                // Removing all observers after one delivery means each loadData call is answered
                // by the observer it attached.
                mViewModel.subscribeList.removeObservers(PurchaseIntentionFragment.this);
            }
        });
    }

    @Override
    public SubscribeViewModel getViewModel() {
        // Scoped to this fragment, so each instance gets its own SubscribeViewModel.
        return new ViewModelProvider(this).get(SubscribeViewModel.class);
    }

    /**
     * 日期
     */
    public void setDateShowTxt(String title) {
        setFilterShowTxt(title, "预采日期", binding.filterBar.dateText);
    }

    /**
     * A null or empty title shows the default label in black; any other title shows in blue. For
     * example, dateConfirm with an empty text shows "预采日期" in black.
     */
    public void setFilterShowTxt(String title, String defVal, TextView textView) {
        if (TextUtils.isEmpty(title)) {
            textView.setTextColor(mContext.getColor(R.color.color_000000));
            textView.setText(defVal);
        } else {
            textView.setTextColor(mContext.getColor(R.color.color_007CFF));
            textView.setText(title);
        }
    }

    /**
     * Used when a popup closes: a label equal to its default means no filter is set, giving black
     * text and the normal down arrow; otherwise the text stays blue with the selected down arrow.
     */
    public void setFilterStatus(String title, TextView textView, ImageView iv) {
        if (title.equals(textView.getText())) {
            textView.setTextColor(mContext.getColor(R.color.color_000000));
            iv.setImageResource(R.drawable.tab_item_filter_down_arrow_normal);
        } else {
            textView.setTextColor(mContext.getColor(R.color.color_007CFF));
            iv.setImageResource(R.drawable.tab_item_filter_down_arrow_select);
        }
    }

    /**
     * The opened state: blue text and an up arrow, set on each filter click before its popup
     * appears.
     */
    public void setFilterStatusShow(TextView textView, ImageView iv) {
        textView.setTextColor(mContext.getColor(R.color.color_007CFF));
        iv.setImageResource(R.drawable.tab_item_filter_up_arrow_select);
    }

    /**
     * 更多筛选
     */
    public void setMoreFilterShowTxt(String title) {
        setFilterShowTxt(title, "更多筛选", binding.filterBar.moreFilterText);
    }

    /**
     * 地区
     */
    public void setAreaShowTxt(String title) {
        setFilterShowTxt(title, "地区", binding.filterBar.areaText);
    }

    /**
     * 订阅设置
     */
    public void setSubscribeFilterShowTxt(String title) {
        setFilterShowTxt(title, "订阅设置", binding.filterBar.moreFilterText);
    }

    /**
     * Builds five fixed options; the one built with true carries 2, the same as the default
     * timeType, and "全部" carries 0. The popup is created once and reused by later date clicks.
     */
    public void showDatePop(View v) {
        ArrayList<DateItem> items = new ArrayList<>();
        items.add(new DateItem("近七日", 1));
        items.add(new DateItem("近一个月", 2, true));
        items.add(new DateItem("近三个月", 3));
        items.add(new DateItem("近半年", 4));
        items.add(new DateItem("全部", 0));
        datePopView = new DateFilterView(mContext, PurchaseIntentionFragment.this);
        datePopView.showBelow(v, 0);
        datePopView.bindData(items);
        initDatePopViewListener();
    }
}

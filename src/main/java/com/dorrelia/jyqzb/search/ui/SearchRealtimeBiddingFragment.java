/*
 * Shows a paged list of search results for one notice type, with area, date and extra filters
 * above it. Every query goes through loadData, which reads the shared filter fields and the next
 * page number, asks SearchViewModel for results and fills or extends the list adapter. Swipe
 * refresh, load-more, the status view and the three confirm callbacks all lead into it. Each
 * filter popup is built on its first tap and reused afterwards; the area and extra-filter popups
 * first fetch their data through a view model. Every view model request registers an observer that
 * handles the first value, then removes all of this fragment's observers on that LiveData, so each
 * request is handled once.
 */
package com.dorrelia.jyqzb.search.ui;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.status.StatusListener;
import app.status.StatusView;
import app.subscribe.adapter2.SubscribeDetailAdapter;
import app.subscribe.callback.CityCodesCallback;
import app.subscribe.popup.AreaFilterView;
import app.subscribe.popup.DateFilterView;
import app.subscribe.popup.MoreFilterView;
import app.subscribe.viewmodel.SubscribeViewModel;
import app.search.model.SearchViewModel;
import app.toast.ToastUtil;
import app.ui.binding.FragmentSearchRealtimeBiddingBinding;
import app.util.ScreenUtil;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.detail.ui.DetailActivity;
import com.dorrelia.jyqzb.search.entity.GetProvinceCodesResponse;
import com.dorrelia.jyqzb.subscribe.entity.CityCodesByIdRequest;
import com.dorrelia.jyqzb.subscribe.entity.CityCodesByIdResponse;
import com.dorrelia.jyqzb.subscribe.entity.DateItem;
import com.dorrelia.jyqzb.subscribe.entity.FilterListRequest;
import com.dorrelia.jyqzb.subscribe.entity.FilterListResponse;
import com.dorrelia.jyqzb.subscribe.entity.FilterSubscribeAddrcodesResponse;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeListResponse;
import com.dorrelia.jyqzb.subscribe.ui.BaseContainFilterFragment;
import com.ly.core.http.entity.BaseRequest;
import com.ly.core.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchRealtimeBiddingFragment extends BaseContainFilterFragment<FragmentSearchRealtimeBiddingBinding, SearchViewModel> {


    /**
     * Second view model, scoped to this fragment, that supplies the extra filter list and the city
     * codes for the area popup.
     */
    private SubscribeViewModel subscribeViewModel;
    /**
     * Next page to request. Filter and search changes reset it to 1, and each successful response
     * adds one, so after the first page it holds 2 and load-more asks for page 2.
     */
    public int mCurrentPage = 1;
    /**
     * Sent with the search query and to the detail screen; it also picks the extra-filter type,
     * and the adapter's second argument is true only when it is 6.
     */
    public int noticeType = 5;

    public String keyword;
    public String areaId;
    /**
     * Starts at "0", the same code the area popup is bound with as its selected address.
     */
    public String provinceId = "0";
    /**
     * Starts at 2, the value of the date option that showDatePop marks as selected.
     */
    public int timeType = 2;
    public String startDate;
    public String endDate;
    /**
     * Extra filter values from the more-filter popup. loadData copies them in last, so a key here
     * such as timeType would replace the matching field value.
     */
    public HashMap<String, String> customParams;

    private SubscribeDetailAdapter mRealtimeBiddingAdapter;

    /**
     * Each popup stays null until its first tap builds it; later taps only show it again.
     */
    public AreaFilterView areaPopView;
    public DateFilterView datePopView;
    public MoreFilterView moreFilterPopView;


    public SearchRealtimeBiddingFragment() {

    }

    /**
     * When Android recreates a fragment it uses the no-argument constructor, so noticeType is
     * also kept in the arguments, which the system restores, and read back in onCreate.
     */
    public SearchRealtimeBiddingFragment(int noticeType)
    {
        this.noticeType = noticeType;
        Bundle arguments = new Bundle();
        arguments.putInt("noticeType", noticeType);
        setArguments(arguments);
    }

    @Override
    public FragmentSearchRealtimeBiddingBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSearchRealtimeBiddingBinding.inflate(inflater);
    }

    @Override
    public SearchViewModel getViewModel() {
        return new ViewModelProvider(this).get(SearchViewModel.class);
    }

    @Override
    public void initStatusView() {
        statusView = new StatusView(mContext, binding.statusContainer);
        // Both status actions reload with the current page number, which stays 1 until a first
        // page succeeds.
        statusView.setListener(new StatusListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onReload() {
                loadData();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            noticeType = getArguments().getInt("noticeType", noticeType);
        }
    }

    @Override
    public void initView() {
        // Obtained through ViewModelProvider with this fragment as owner, like mViewModel, so it
        // outlives configuration changes.
        subscribeViewModel = new ViewModelProvider(this).get(SubscribeViewModel.class);

        // initReady ends with the first loadData call, so the list starts loading as soon as the
        // view is set up.
        initReady();

        initListener();


    }


    private void initReady() {

        binding.filterBar.areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While its popup is open the label is blue with an up arrow; the dismiss listener
                // set in initAreaPopViewListener restores it.
                setFilterStatusShow(binding.filterBar.areaText, binding.filterBar.areaArrow);
                if (areaPopView != null) {
                    areaPopView.show();
                } else {
                    showAreaPop(v);
                }
            }
        });

        binding.filterBar.dateLayout.setOnClickListener(new View.OnClickListener() {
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

        binding.filterBar.moreLayout.setOnClickListener(view -> {
            setFilterStatusShow(binding.filterBar.moreText, binding.filterBar.moreArrow);
            if (moreFilterPopView != null) {
                moreFilterPopView.show();
            } else {
                showMoreFilter(view);
            }
        });

        loadData();
    }

    private void showAreaPop(View view) {


        // The request is sent before the observer is attached; the observer takes the first value
        // it receives, builds the popup and then detaches itself.
        mViewModel.loadProvinceCodes(new BaseRequest());
        mViewModel.provinceCodeData.observe(this, new Observer<GetProvinceCodesResponse>() {
            @Override
            public void onChanged(GetProvinceCodesResponse getProvinceCodesResponse) {

                if (getProvinceCodesResponse.isSuccess()) {
                    areaPopView = new AreaFilterView(mContext,SearchRealtimeBiddingFragment.this);
                    // Popup height is two thirds of the screen's long side, e.g. 1920 px gives
                    // 1280 px.
                    areaPopView.showBelow(view, ScreenUtil.getLongSide(mContext) * 2 / 3);

                    // The province list is wrapped in the address-code response type the popup
                    // binds, marked successful, with address code "0" to match the initial
                    // provinceId.
                    final FilterSubscribeAddrcodesResponse filterSubscribeAddrcodesResponse = new FilterSubscribeAddrcodesResponse();
                    filterSubscribeAddrcodesResponse.isSuccess = "Y";
                    filterSubscribeAddrcodesResponse.dataList = getProvinceCodesResponse.arrayList;
                    filterSubscribeAddrcodesResponse.addrCode = "0";
                    filterSubscribeAddrcodesResponse.isSelectQuqanGuo = true;
                    areaPopView.bindData(filterSubscribeAddrcodesResponse);
                    // Called only after the popup exists, because initAreaPopViewListener does
                    // nothing while areaPopView is null.
                    initAreaPopViewListener();
                } else {
                    ToastUtil.showShort(mContext, getProvinceCodesResponse.msg);
                }

                 // On failure areaPopView stays null, so the next tap requests the provinces
                 // again.
                 mViewModel.provinceCodeData.removeObservers(SearchRealtimeBiddingFragment.this);


            }
        });

    }

    public void showMoreFilter(View view) {

        showLoading("更多筛选数据获取中");
        final FilterListRequest filterListRequest = new FilterListRequest();
        filterListRequest.moduleName = "search";
        //根据公告类型选择筛选类型
        if (noticeType == 5) {
            // Notice type 5 and any unlisted type map to filter type 1, 6 maps to 2 and 1 maps to
            // 3; e.g. noticeType 6 sends type 2.
            filterListRequest.type = 1;
        } else if (noticeType == 6) {
            filterListRequest.type = 2;
        } else if (noticeType == 1) {
            filterListRequest.type = 3;
        } else {
            filterListRequest.type = 1;
        }
        subscribeViewModel.getFilterList(filterListRequest);
        subscribeViewModel.filterList.observe(this, new Observer<FilterListResponse>() {
            @Override
            public void onChanged(FilterListResponse filterListResponse) {

                // The loading dialog shown before the request is hidden for both outcomes.
                hideLoading();

                if (filterListResponse.isSuccess()) {

                    moreFilterPopView = new MoreFilterView(mContext,SearchRealtimeBiddingFragment.this);
                    moreFilterPopView.showBelow(view, ScreenUtil.getLongSide(mContext) * 2 / 3);
                    moreFilterPopView.bindData(filterListResponse);
                    initMoreFilterPopViewListener();
                } else {
                    ToastUtil.showShort(mContext, filterListResponse.msg);
                }

                // Detaching here stops a later showMoreFilter call from stacking a second
                // observer; on failure moreFilterPopView stays null, so the next tap retries.
                subscribeViewModel.filterList.removeObservers(SearchRealtimeBiddingFragment.this);
            }
        });

    }

    public void showDatePop(View view) {
        // The click handler calls this only while datePopView is null. The option with value 2 is
        // marked selected, matching the initial timeType, and the last option carries value 0.
        ArrayList<DateItem> dataList = new ArrayList<>();
        dataList.add(new DateItem("近七日", 1));
        dataList.add(new DateItem("近一个月", 2, true));
        dataList.add(new DateItem("近三个月", 3));
        dataList.add(new DateItem("近半年", 4));
        dataList.add(new DateItem("全部", 0));

        datePopView = new DateFilterView(mContext, this);
        datePopView.showBelow(view, 0);
        datePopView.bindData(dataList);
        initDatePopViewListener();
    }

    public void initListener() {

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1, which loadData treats as replacing the list.
                mCurrentPage = 1;
                loadData();
            }
        });

        binding.listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for mCurrentPage, which was already advanced past the last page
                // shown.
                loadData();
            }
        });

        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the adapter's item list directly. The detail screen
                // gets the notice type, the item's content id and its highlighted text, or null
                // when the item has none.
                SubscribeItem subscribeItem = mRealtimeBiddingAdapter.getItems().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("noticeType", noticeType);
                bundle.putString("noticeId", subscribeItem.contentId);

                bundle.putString("content", subscribeItem.highLight != null ? subscribeItem.highLight.content : null);

                jumpActivity(DetailActivity.class, bundle);
            }
        });

    }

    @Override
    public void loadCityData(String provinceId, CityCodesCallback callback) {
        CityCodesByIdRequest cityCodesByIdRequest = new CityCodesByIdRequest();
        cityCodesByIdRequest.provinceId = provinceId;
        subscribeViewModel.getCityCodesById(cityCodesByIdRequest);
        subscribeViewModel.cityCodes.observe(this, new Observer<CityCodesByIdResponse>() {
            @Override
            public void onChanged(CityCodesByIdResponse cityCodesByIdResponse) {
                callback.onCityCodesLoaded(cityCodesByIdResponse);
                subscribeViewModel.cityCodes.removeObservers(SearchRealtimeBiddingFragment.this);
            }
        });
    }

    public void loadData() {

        // Filter fields that are null still go into the map as null values; the page size is fixed
        // at 10.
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
        if (customParams != null) {
            params.putAll(customParams);
        }

        // The first argument is true only for page 1, which separates a fresh query from a
        // next-page request.
        mViewModel.searchSubscribes(mCurrentPage == 1, params);
        mViewModel.subscribeListData.observe(this, new Observer<SubscribeListResponse>() {
            @Override
            public void onChanged(SubscribeListResponse subscribeListResponse) {
                // Both loading indicators stop before the outcome is checked, so they stop on
                // failure too.
                binding.listView.onLoadComplete();
                binding.refreshLayout.setRefreshing(false);
                if (subscribeListResponse.isSuccess()) {
                    // An empty result on page 1 shows the no-data state; on a later page it leaves
                    // the list as it is.
                    if (subscribeListResponse.data == null ||
                            subscribeListResponse.data.size() == 0) {
                        if (mCurrentPage == 1) {
                            statusView.showDefaultNoData();
                        }
                    } else {
                        statusView.showContent();
                        // haveNextPage decides whether the list keeps offering load-more.
                        if (subscribeListResponse.haveNextPage)
                            binding.listView.setHasMoreItems(true);
                        else
                            binding.listView.setHasMoreItems(false);

                        // The first non-empty response creates the adapter; its second argument is
                        // true only for notice type 6.
                        if (mRealtimeBiddingAdapter == null) {
                            mRealtimeBiddingAdapter = new SubscribeDetailAdapter(subscribeListResponse.data, 6 == noticeType);
                            binding.listView.setAdapter(mRealtimeBiddingAdapter);
                        } else {
                            if (mCurrentPage == 1) {
                                // Page 1 replaces the items, e.g. after a new filter, and
                                // invalidateViews redraws the visible rows; later pages append.
                                mRealtimeBiddingAdapter.replaceItems(subscribeListResponse.data);
                                binding.listView.invalidateViews();
                            } else {
                                mRealtimeBiddingAdapter.addItems(subscribeListResponse.data);
                            }

                        }
                    }
                    // The page advances after every successful response, empty ones included. A
                    // failure leaves it unchanged, so the next load asks for the same page again.
                    mCurrentPage++;
                } else {
                    if (mCurrentPage == 1) {
                        // A failure on a later page keeps the list and shows no status.
                        statusView.showFailData(subscribeListResponse.msg);
                    }
                }

                mViewModel.subscribeListData.removeObservers(SearchRealtimeBiddingFragment.this);


            }
        });
    }

    @Override
    public void areaConfirm(String filterText, String areaId, String provinceId) {
        // Each confirm callback stores its filter, returns to page 1, updates the bar label and
        // reloads.
        this.provinceId = provinceId;
        this.areaId = areaId;
        mCurrentPage = 1;
        setAreaShowTxt(filterText);
        loadData();
    }

    @Override
    public void dateConfirm(String filterText, int timeType, String startTime, String endTime) {
        this.timeType = timeType;
        this.startDate = startTime;
        this.endDate = endTime;
        mCurrentPage = 1;
        setDateShowTxt(filterText);
        loadData();
    }

    @Override
    public void moreConfirm(String filterText, HashMap<String, String> params) {
        mCurrentPage = 1;
        // The new map replaces any earlier extra filters instead of merging with them.
        customParams = params;
        setMoreFilterShowTxt(filterText);
        loadData();
    }

    public void setAreaShowTxt(String filterText) {
        setFilterShowTxt(filterText, "地区", binding.filterBar.areaText);
    }

    public void setDateShowTxt(String filterText) {
        // The default label must equal the one passed in initDatePopViewListener.
        // setFilterStatus compares the shown text with it to decide whether a filter is active.
        setFilterShowTxt(filterText, "产品", binding.filterBar.dateText);
    }

    public void setMoreFilterShowTxt(String filterText) {
        setFilterShowTxt(filterText, "更多筛选", binding.filterBar.moreText);
    }

    /**
     * Empty filter text, null included, restores the default label in black; any other text is
     * shown in blue as an active filter.
     */
    public void setFilterShowTxt(String filterText, String defaultTxt, TextView viewTxt) {
        if (TextUtils.isEmpty(filterText)) {
            viewTxt.setTextColor(mContext.getColor(R.color.color_000000));
            viewTxt.setText(defaultTxt);
        } else {
            viewTxt.setTextColor(mContext.getColor(R.color.color_007CFF));
            viewTxt.setText(filterText);
        }
    }

    public void setFilterStatusShow(TextView tv, ImageView img) {
        tv.setTextColor(mContext.getColor(R.color.color_007CFF));
        img.setImageResource(R.drawable.tab_item_filter_up_arrow_select);
    }

    /**
     * Runs when a popup closes. A label still equal to its default means no filter and is shown
     * black with the normal down arrow; any other label stays blue with the selected down arrow.
     */
    public void setFilterStatus(String defaultTxt, TextView tv, ImageView img) {
        if (defaultTxt.equals(tv.getText())) {
            tv.setTextColor(mContext.getColor(R.color.color_000000));
            img.setImageResource(R.drawable.tab_item_filter_down_arrow_normal);
        } else {
            tv.setTextColor(mContext.getColor(R.color.color_007CFF));
            img.setImageResource(R.drawable.tab_item_filter_down_arrow_select);
        }
    }

    public void initMoreFilterPopViewListener() {
        // Does nothing until the popup exists, which is why each popup builder calls it right
        // after creating the popup.
        if (moreFilterPopView != null) {
            moreFilterPopView.setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setFilterStatus("更多筛选", binding.filterBar.moreText, binding.filterBar.moreArrow);
                }
            });
        }
    }

    public void initAreaPopViewListener() {
        if (areaPopView != null) {
            areaPopView.setDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setFilterStatus("地区", binding.filterBar.areaText, binding.filterBar.areaArrow);
                }
            });
        }
    }

    public void initDatePopViewListener() {
        if (datePopView != null) {
            datePopView.setDismissListener(new  PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setFilterStatus("产品", binding.filterBar.dateText, binding.filterBar.dateArrow);
                }
            });
        }
    }


}

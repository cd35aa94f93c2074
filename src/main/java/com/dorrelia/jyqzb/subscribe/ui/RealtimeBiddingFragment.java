/*
 * Shows a paged list of subscription notices for one notice type, with area, product and "more"
 * filter popups plus a shortcut to the subscription settings screen. loadData turns the page
 * counter and the current filter fields into a parameter map, asks the view model for that page,
 * then observes the view model's list LiveData and removes the observer inside the callback. Each
 * filter confirm callback stores its values, resets the page to 1 and calls loadData again. Each
 * popup is built on its first click from server data, then reshown from cache. The area and
 * product popups are rebuilt instead when the settings screen reports changed areas or keywords.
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

import app.ui.binding.RealtimeBiddingBinding;
import app.subscribe.adapter2.SubscribeDetailAdapter;
import app.subscribe.popup.AreaFilterView;
import app.subscribe.popup.MoreFilterView;
import app.subscribe.popup.KeywordFilterView;
import app.subscribe.viewmodel.SubscribeViewModel;
import app.subscribe.callback.CityCodesCallback;
import app.status.StatusView;
import app.status.StatusListener;
import app.util.ScreenUtil;
import app.toast.ToastUtil;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.detail.ui.DetailActivity;
import com.dorrelia.jyqzb.subscribe.entity.CityCodesByIdRequest;
import com.dorrelia.jyqzb.subscribe.entity.CityCodesByIdResponse;
import com.dorrelia.jyqzb.subscribe.entity.FilterListRequest;
import com.dorrelia.jyqzb.subscribe.entity.FilterListResponse;
import com.dorrelia.jyqzb.subscribe.entity.FilterSubscribeAddrcodesRequest;
import com.dorrelia.jyqzb.subscribe.entity.FilterSubscribeAddrcodesResponse;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeKeywordsRequest;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeKeywordsResponse;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeItem;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeListRequest;
import com.dorrelia.jyqzb.subscribe.entity.SubscribeListResponse;
import com.ly.core.widget.LoadMoreListView;

import java.util.HashMap;

public class RealtimeBiddingFragment extends BaseContainFilterFragment<RealtimeBiddingBinding, SubscribeViewModel> {

    /**
     * Page to request next. It is reset to 1 by pull-to-refresh and by every filter confirm, and
     * raised by one after each successful list response, so a value of 1 means the next response
     * replaces the list instead of appending to it.
     */
    public int mCurrentPage = 1;
    /**
     * Sent with every list request and passed to the detail screen. A value of 6 also sets the
     * adapter flag and selects filter list type 2.
     */
    public int noticeType = 5;//默认5

    private SubscribeDetailAdapter mRealtimeBiddingAdapter;

    /**
     * Filter values copied into each list request. They start null and are put into the map even
     * while null.
     */
    public String areaId;
    public String provinceId, keyword;
    /**
     * Extra parameters from the more-filter popup. They are merged last in loadData, so a key such
     * as "page" here would override the value the fragment sets.
     */
    public HashMap<String, String> customParams;
    public AreaFilterView areaPopView;
    public KeywordFilterView productPopView;
    public MoreFilterView moreFilterPopView;
    /**
     * Set from the settings screen's result. When true, the next click on that filter rebuilds its
     * popup from the server instead of reshowing the cached one. The flag is cleared only when the
     * rebuild succeeds.
     */
    private ActivityResultLauncher activityResultLauncher;
    private boolean isReloadKeys,isReloadArea;


    public RealtimeBiddingFragment() {
        // The system recreates the fragment with this one; onCreate reads the notice type back.
    }

    /**
     * The notice type is stored in the arguments as well as the field, so an instance recreated
     * through the no-argument constructor gets it back in onCreate.
     */
    public RealtimeBiddingFragment(int noticeType) {
        this.noticeType = noticeType;
        Bundle arguments = new Bundle();
        arguments.putInt("noticeType", noticeType);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so this fragment must be created
        // through the int constructor or be given a "noticeType" argument.
        noticeType = requireArguments().getInt("noticeType");
    }


    @Override
    public void initView() {
        // initReady also starts the first page load, before the list listeners are attached.
        initReady();
        initListener();
    }


    private void initReady() {
        // The callback only records the two reload flags. The popups are rebuilt the next time
        // their filter is clicked, not when this result arrives.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if(result.getData()!=null) {
                        isReloadKeys = result.getData().getBooleanExtra("SubscribeSettingActivityUpdateKeys", false);
                        isReloadArea = result.getData().getBooleanExtra("SubscribeSettingActivityUpdateArea", false);
                    }
                }
            }
        });

        binding.filterBar.areaFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the tab as open (blue text, up arrow) before the popup appears. The
                // popup's dismiss listener later resets it.
                setFilterStatusShow(binding.filterBar.areaText, binding.filterBar.areaArrow);
                if (null != areaPopView) {
                    if(isReloadArea) {
                        showAreaPop(v);
                    }else {
                        areaPopView.show();
                    }
                } else {
                    showAreaPop(v);
                }
            }
        });

        binding.filterBar.productFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilterStatusShow(binding.filterBar.productText, binding.filterBar.productArrow);
                if (null != productPopView) {
                    if(isReloadKeys) {
                        showProductPop(v);
                    }else {
                        productPopView.show();
                    }
                } else {
                    showProductPop(v);
                }
            }
        });

        // The more-filter popup has no reload flag, so once built it is always reshown from cache.
        binding.filterBar.moreFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFilterStatusShow(binding.filterBar.moreText, binding.filterBar.moreArrow);
                if (null != moreFilterPopView) {
                    moreFilterPopView.show();
                } else {
                    showMoreFilter(v);
                }
            }
        });

        binding.filterBar.subscribeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SubscribeSettingActivity.class, activityResultLauncher);
            }
        });

        loadData();
    }

    @Override
    public SubscribeViewModel getViewModel() {
        // ViewModelProvider scoped to this fragment returns the same instance on repeated calls
        // while the fragment lives.
        return new ViewModelProvider(this).get(SubscribeViewModel.class);
    }


    @Override
    public RealtimeBiddingBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return RealtimeBiddingBinding.inflate(inflater);
    }


    public void initListener() {

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, while load-more below reuses whatever page loadData
                // last advanced to.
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
                // The clicked position indexes straight into the adapter's items. The highlighted
                // content is optional and sent as null when the item has none.
                SubscribeItem item = mRealtimeBiddingAdapter.getItems().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("noticeType", noticeType);
                bundle.putString("noticeId", item.contentId);
                bundle.putString("content", item.highLight == null ? null : item.highLight.content);
                jumpActivity(DetailActivity.class, bundle);
            }
        });

    }

    @Override
    public void initStatusView() {
        statusView = new StatusView(mContext, binding.statusLayout);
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

    /**
     * Requests one page of 10 items through the parameter map built below. The response is handled
     * by a single observer that unregisters itself after its first value.
     */
    public void loadData() {
        SubscribeListRequest request = new SubscribeListRequest();
        request.page = mCurrentPage;
        request.size = 10;
        request.keyword = keyword;
        request.noticeType = noticeType;
        request.areaId = areaId;
        request.provinceId = provinceId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", mCurrentPage);
        params.put("size", 10);
        params.put("noticeType", noticeType);
        params.put("keyword", keyword);
        params.put("areaId", areaId);
        params.put("provinceId", provinceId);
        if (customParams != null)
            params.putAll(customParams);

        // The flag is true only for page 1, telling the view model this load starts a fresh list.
        mViewModel.getSubscribeList(1 == mCurrentPage, params);

        mViewModel.subscribeList.observe(RealtimeBiddingFragment.this, new Observer<SubscribeListResponse>() {
            @Override
            public void onChanged(SubscribeListResponse listResp) {
                // Both loading indicators are stopped first, whatever the result.
                binding.listView.onLoadComplete();
                binding.refreshLayout.setRefreshing(false);
                if (listResp.isSuccess()) {
                    //success
                    if (null == listResp.data || 0 == listResp.data.size()) {
                        if (mCurrentPage == 1)
                            statusView.showDefaultNoData();
                    } else {
                        statusView.showContent();
                        //hasNextPage
                        if (listResp.haveNextPage) {
                            binding.listView.setHasMoreItems(true);
                        } else {
                            binding.listView.setHasMoreItems(false);
                        }
                        // The adapter is created on the first non-empty response. Its flag is true
                        // only for notice type 6.
                        if (mRealtimeBiddingAdapter == null) {
                            mRealtimeBiddingAdapter = new SubscribeDetailAdapter(listResp.data, 6 == noticeType);
                            binding.listView.setAdapter(mRealtimeBiddingAdapter);
                        } else {
                            // Page 1 replaces the items and redraws the visible rows. Later pages
                            // append.
                            if (mCurrentPage == 1) {
                                mRealtimeBiddingAdapter.replaceItems(listResp.data);
                                binding.listView.invalidateViews();
                            } else {
                                mRealtimeBiddingAdapter.addItems(listResp.data);
                            }
                        }
                    }
                    // Runs after every successful response, empty or not. For example, a refresh
                    // loads page 1, this makes the counter 2, and the next load-more asks for page
                    // 2.
                    mCurrentPage++;
                } else {
                    // A failure on a later page shows nothing and keeps the counter, so the next
                    // load-more asks for the same page again.
                    if (mCurrentPage == 1)
                        statusView.showFailData(listResp.msg);
                }
                mViewModel.subscribeList.removeObservers(RealtimeBiddingFragment.this);
            }
        });
    }

    /**
     * Fetches the user's subscription areas, then builds a new area popup. The popup is shown
     * below the tapped view with a size argument of two thirds of ScreenUtil.getLongSide, so 1920
     * gives 1280. On failure the server message is toasted.
     */
    private void showAreaPop(View view) {
        FilterSubscribeAddrcodesRequest request = new FilterSubscribeAddrcodesRequest();
        request.userId = App.app.mUserInfo.getUserId();
        mViewModel.getFilterAddrcodes(request);
        mViewModel.filterAddrcodes.observe(RealtimeBiddingFragment.this, new Observer<FilterSubscribeAddrcodesResponse>() {
            @Override
            public void onChanged(FilterSubscribeAddrcodesResponse response) {
                if (response.isSuccess()) {
                    areaPopView = new AreaFilterView(mContext, RealtimeBiddingFragment.this);
                    // Cleared only on success, so after a failure the next click tries the rebuild
                    // again.
                    isReloadArea = false;
                    areaPopView.showBelow(view, ScreenUtil.getLongSide(mContext) * 2 / 3);
                    areaPopView.bindData(response);

                    // The new popup instance needs its own dismiss listener.
                    initAreaPopViewListener();

                } else {
                    ToastUtil.showShort(mContext, response.msg);
                }
                mViewModel.filterAddrcodes.removeObservers(RealtimeBiddingFragment.this);
            }
        });
    }

    /**
     * Builds the more-filter popup from the server's "subscribe" filter list. The list type is 2
     * for notice type 6 and 1 for every other type, including the default 5.
     */
    public void showMoreFilter(View view) {
        FilterListRequest request = new FilterListRequest();
        request.moduleName = "subscribe";

        if (5 == noticeType) {
            request.type = 1;
        } else if (6 == noticeType) {
            request.type = 2;
        } else {
            request.type = 1;
        }
        mViewModel.getFilterList(request);
        mViewModel.filterList.observe(RealtimeBiddingFragment.this, new Observer<FilterListResponse>() {
            @Override
            public void onChanged(FilterListResponse response) {
                if (response.isSuccess()) {
                    moreFilterPopView = new MoreFilterView(mContext, RealtimeBiddingFragment.this);
                    moreFilterPopView.showBelow(view, ScreenUtil.getLongSide(mContext) * 2 / 3);
                    moreFilterPopView.bindData(response);

                    initMoreFilterPopViewListener();

                } else {
                    ToastUtil.showShort(mContext, response.msg);
                }
                mViewModel.filterList.removeObservers(RealtimeBiddingFragment.this);
            }
        });
    }

    public void setAreaShowTxt(String showTxt) {
        setFilterShowTxt(showTxt, "地区", binding.filterBar.areaText);
    }

    public void setProductShowTxt(String showTxt) {
        setFilterShowTxt(showTxt, "产品", binding.filterBar.productText);
    }

    public void setMoreFilterShowTxt(String showTxt) {
        setFilterShowTxt(showTxt, "更多筛选", binding.filterBar.moreText);
    }

    /**
     * An empty or null selection restores the default label in black. Any other text is shown in
     * blue as the current selection.
     */
    public void setFilterShowTxt(String showTxt, String defaultTxt, TextView tv) {
        //更多筛选/地区/产品
        if (TextUtils.isEmpty(showTxt)) {
            tv.setTextColor(mContext.getColor(R.color.color_000000));
            tv.setText(defaultTxt);
        } else {
            tv.setTextColor(mContext.getColor(R.color.color_007CFF));
            tv.setText(showTxt);
        }
    }

    /**
     * Run when a popup closes. If the label still reads the default name, the tab goes back to
     * black with the normal down arrow. Otherwise it stays blue with the selected down arrow,
     * showing that a filter is active.
     */
    public void setFilterStatus(String name, TextView tv, ImageView iv) {
        if (name.equals(tv.getText())) {
            tv.setTextColor(mContext.getColor(R.color.color_000000));
            iv.setImageResource(R.drawable.tab_item_filter_down_arrow_normal);
        } else {
            tv.setTextColor(mContext.getColor(R.color.color_007CFF));
            iv.setImageResource(R.drawable.tab_item_filter_down_arrow_select);
        }
    }

    /**
     * Open-state look shared by all three tabs: blue text and the selected up arrow.
     */
    public void setFilterStatusShow(TextView tv, ImageView iv) {
        tv.setTextColor(mContext.getColor(R.color.color_007CFF));
        iv.setImageResource(R.drawable.tab_item_filter_up_arrow_select);
    }

    /**
     * Both ids replace the previous area choice, even when null, and the list restarts from page
     * 1.
     */
    @Override
    public void areaConfirm(String showTxt, String areaId, String provinceId) {
        this.provinceId = provinceId;
        this.areaId = areaId;
        this.mCurrentPage = 1;
        setAreaShowTxt(showTxt);
        loadData();
    }

    @Override
    public void moreConfirm(String showTxt, HashMap<String, String> params) {
        this.mCurrentPage = 1;
        this.customParams = params;
        setMoreFilterShowTxt(showTxt);
        loadData();
    }

    /**
     * Fetches the cities of one province for the area popup. The response goes to the callback
     * whether or not it succeeded, so the callback must check isSuccess itself.
     */
    @Override
    public void loadCityData(String provinceId, CityCodesCallback callback) {
        CityCodesByIdRequest request = new CityCodesByIdRequest();
        request.provinceId = provinceId;
        mViewModel.getCityCodesById(request);
        mViewModel.cityCodes.observe(RealtimeBiddingFragment.this, new Observer<CityCodesByIdResponse>() {
            @Override
            public void onChanged(CityCodesByIdResponse response) {
                callback.onCityCodesLoaded(response);
                // Removing the observer after the first value means each call delivers one
                // response to its own callback.
                mViewModel.cityCodes.removeObservers(RealtimeBiddingFragment.this);
            }
        });

    }


    /**
     * Same fetch, build and show pattern as the area popup, but for the user's subscribed
     * keywords. Here 0 is passed to showBelow where the area popup passes two thirds of the long
     * side.
     */
    public void showProductPop(View view) {
        GetSubscribeKeywordsRequest request = new GetSubscribeKeywordsRequest();
        request.userId = App.app.mUserInfo.getUserId();
        mViewModel.getSubscribeKeywords(request);
        mViewModel.subscribeKeywords.observe(RealtimeBiddingFragment.this, new Observer<GetSubscribeKeywordsResponse>() {
            @Override
            public void onChanged(GetSubscribeKeywordsResponse response) {
                if (response.isSuccess()) {
                    productPopView = new KeywordFilterView(mContext, RealtimeBiddingFragment.this);
                    // Cleared only after a successful fetch, so a failure keeps the forced rebuild
                    // for the next click.
                    isReloadKeys = false;
                    productPopView.showBelow(view, 0);
                    productPopView.bindData(response);

                    initProductPopViewListener();

                } else {
                    ToastUtil.showShort(mContext, response.msg);
                }
                mViewModel.subscribeKeywords.removeObservers(RealtimeBiddingFragment.this);
            }
        });
    }


    /**
     * The keyword replaces the previous one, the label is updated and the list restarts from page
     * 1.
     */
    @Override
    public void productConfirm(String showTxt, String keyword) {
        this.mCurrentPage = 1;
        this.keyword = keyword;
        setProductShowTxt(showTxt);
        loadData();
    }


    /**
     * Each popup build creates a new instance, so these dismiss listeners are attached again after
     * every build. The null checks skip popups that were never built.
     */
    public void initAreaPopViewListener() {
        if (null != areaPopView) {
            areaPopView.setDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setFilterStatus("地区", binding.filterBar.areaText, binding.filterBar.areaArrow);
                }
            });
        }
    }

    public void initProductPopViewListener() {
        if (null != productPopView) {
            productPopView.setDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setFilterStatus("产品", binding.filterBar.productText, binding.filterBar.productArrow);
                }
            });
        }
    }

    /**
     * Like the others, this restores the tab look when the popup closes, comparing the label
     * against the default text "更多筛选".
     */
    public void initMoreFilterPopViewListener() {
        if (null != moreFilterPopView) {
            moreFilterPopView.setDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setFilterStatus("更多筛选", binding.filterBar.moreText, binding.filterBar.moreArrow);
                }
            });
        }
    }

}

/*
 * Loads the user's area groups and shows them as a selectable list. Each server group gets an
 * extra "全部" row at its top, and a built-in "全国地区" group with one "全国" row goes first. Every tap
 * passes through the adapter listener, which keeps the nationwide and regional choices apart,
 * redraws the list and recounts the selection into listSelect for the submit button label. Submit
 * saves the selected ids as one comma-joined string through the view model. On success it returns
 * the joined names as the "selectArea" result extra and finishes. loadHaveArea runs from initView
 * and again on the status view's refresh or reload.
 */
package com.dorrelia.jyqzb.subscribe.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ActivitySelectAreaBinding;
import app.subscribe.adapter2.AreaAdapter;
import app.subscribe.viewmodel.SubscribeViewModel;
import app.base.BaseActivity;
import app.toast.ToastUtil;
import app.status.StatusListener;
import app.status.StatusView;

import com.dorrelia.jyqzb.app.App;
import com.dorrelia.jyqzb.subscribe.entity.AreaItem;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeAddrcodesRequest;
import com.dorrelia.jyqzb.subscribe.entity.GetSubscribeAddrcodesResponse;
import com.dorrelia.jyqzb.subscribe.entity.Region;
import com.dorrelia.jyqzb.subscribe.entity.SaveSubscribeAddrcodesRequest;
import com.ly.core.http.entity.BaseResponse;

import java.util.ArrayList;

// 选择地区
public class SelectAreaActivity extends BaseActivity<ActivitySelectAreaBinding, SubscribeViewModel> {
    /**
     * Area groups from the last successful load, with the added rows included; the adapter holds
     * this same list, so flags cleared here show after a redraw. It is null until a load succeeds,
     * and getSelectItems and both clear methods walk it, so they must only run after that.
     */
    public ArrayList<AreaItem> dataList;

    /**
     * Null until the areas load; then the regions marked selected, recounted after every tap.
     * Submit treats null and empty the same way.
     */
    public ArrayList<Region> listSelect;

    // 获取已选择的地区数据
    private ArrayList<Region> getSelectItems() {
        // Walks every group in order and collects the selected rows, skipping the added "全部" rows
        // so they are never counted or sent. The "全国" row is not skipped, so when selected it is
        // returned with id 0.
        ArrayList<Region> list = new ArrayList<>();
        for (AreaItem areaItem : dataList) {
            ArrayList<Region> itemRegionData = areaItem.regionList;
            for (Region region : itemRegionData) {
                // Comparing from the literal means a row whose name is null just fails the test
                // instead of throwing.
                if (region.selected && !"全部".equals(region.name)) {
                    list.add(region);
                }
            }
        }
        return list;
    }

    private void loadHaveArea() {
        // 查询我的地区
        GetSubscribeAddrcodesRequest subscribeAddrcodesRequest = new GetSubscribeAddrcodesRequest();
        subscribeAddrcodesRequest.userId = App.app.mUserInfo.getUserId();
        // The view model runs the request and posts its answer to subscribeAddrcodes, which the
        // observer below handles.
        mViewModel.getSubscribeAddrcodes(true, subscribeAddrcodesRequest);
        mViewModel.subscribeAddrcodes.observe(this, new Observer<GetSubscribeAddrcodesResponse>() {
            @Override
            public void onChanged(GetSubscribeAddrcodesResponse getSubscribeAddrcodesResponse) {
                if (getSubscribeAddrcodesResponse.isSuccess()) {
                    // A successful answer with a null or empty list shows the no-data state rather
                    // than an empty list.
                    if (getSubscribeAddrcodesResponse.dataList != null && getSubscribeAddrcodesResponse.dataList.size() > 0) {
                        statusView.showContent();
                        for (AreaItem areaItem : getSubscribeAddrcodesResponse.dataList) {
                            ArrayList<Region> itemRegionData = areaItem.regionList;
                            Region allRegion = new Region();
                            allRegion.name = "全部";
                            allRegion.id = 0;
                            // Index 0 puts "全部" (id 0) at the top of each group; this changes the
                            // response lists in place before they are shared.
                            itemRegionData.add(0, allRegion);
                        }
                        // Adds a synthetic first group holding a single "全国" row.
                        // clearRegionalSelections and clearNationwideSelection find this group by the exact
                        // name "全国地区", so the strings must stay in step.
                        AreaItem nationwideArea = new AreaItem();
                        nationwideArea.regionName = "全国地区";
                        ArrayList<Region> nationwideRegionData = new ArrayList<>();
                        Region nationwideRegion = new Region();
                        nationwideRegion.name = "全国";
                        nationwideRegion.id = 0;
                        nationwideRegion.regionId = "0";
                        nationwideRegionData.add(nationwideRegion);
                        nationwideArea.regionList = nationwideRegionData;
                        // Index 0 makes the nationwide group the first one shown, ahead of the
                        // server groups.
                        getSubscribeAddrcodesResponse.dataList.add(0, nationwideArea);

                        dataList = getSubscribeAddrcodesResponse.dataList;
                        // The first count comes from rows the server already marked selected; with
                        // three such rows the button reads "确定（已选择3个）".
                        listSelect = getSelectItems();
                        binding.btSubmit.setText("确定（已选择" + listSelect.size() + "个）");

                        // The adapter gets the same list object as dataList, so the clear methods
                        // change exactly the rows the adapter draws.
                        AreaAdapter adapter = new AreaAdapter(getSubscribeAddrcodesResponse.dataList);
                        binding.lvListArea.setAdapter(adapter);
                        adapter.setListener(new AreaAdapter.OnRegionSelectedListener() {
                            @Override
                            public void onRegionSelected(AreaItem areaItem, Region region) {
                                // When a selected "全国" row is tapped, every regional row is
                                // cleared. Any other tap clears the selected row of the nationwide
                                // group, so the two kinds never stay selected together.
                                if ("全国".equals(region.name)) {
                                    if (region.selected) {
                                        clearRegionalSelections();
                                    }
                                } else {
                                    clearNationwideSelection();
                                }

                                // The clear methods only flip flags, so the list has to be told to
                                // redraw before the change can be seen.
                                adapter.notifyDataSetChanged();

                                listSelect = getSelectItems();
                                binding.btSubmit.setText("确定（已选择" + listSelect.size() + "个）");
                            }
                        });
                    } else {
                        statusView.showDefaultNoData();
                    }
                } else {
                    // A failed load shows the server's message in the status view's failure state.
                    statusView.showFailData(getSubscribeAddrcodesResponse.msg);
                }
            }
        });
    }

    // 取消全国地区中第一个已选中的项
    private void clearNationwideSelection() {
        // The labeled break leaves both loops at the first selected row. The nationwide group
        // holds a single row, so this just deselects "全国".
        lab:
        for (AreaItem areaItem : dataList) {
            if (areaItem.regionName.equals("全国地区")) {
                ArrayList<Region> itemRegionData = areaItem.regionList;

                for (Region region : itemRegionData) {
                    if (region.selected) {
                        region.selected = false;
                        break lab;
                    }
                }
            }
        }
    }

    // 清除全国地区以外的所有选择
    private void clearRegionalSelections() {
        // Clears every selected row in every group except the nationwide one, the added "全部" rows
        // included.
        for (AreaItem areaItem : dataList) {
            if (!areaItem.regionName.equals("全国地区")) {
                ArrayList<Region> itemRegionData = areaItem.regionList;

                for (Region region : itemRegionData) {
                    if (region.selected) {
                        region.selected = false;
                    }
                }
            }
        }
    }

    @Override
    public ActivitySelectAreaBinding getViewBinding(LayoutInflater inflater) {
        return ActivitySelectAreaBinding.inflate(inflater);
    }

    @Override
    public SubscribeViewModel getViewModel() {
        return new ViewModelProvider(this).get(SubscribeViewModel.class);
    }

    @Override
    public String getPageTitle() {
        return "选择地区";
    }

    @Override
    public void initStatusView() {
        // The status view wraps the list; refresh and reload both rerun the full load, which
        // rebuilds the added rows and the adapter.
        statusView = new StatusView(mContext, binding.lvListArea);
        statusView.setListener(new StatusListener() {

            @Override
            public void onRefresh() {
                loadHaveArea();
            }

            @Override
            public void onReload() {
                loadHaveArea();
            }
        });
    }

    @Override
    public void initView() {
        binding.btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listSelect (no load yet) and an empty one both stop the submit with a
                // toast.
                if (listSelect == null || listSelect.size() == 0) {
                    ToastUtil.showShort(mContext, "当前还没有选择任何区域");
                } else {
                    SaveSubscribeAddrcodesRequest saveSubscribeAddrcodesRequest = new SaveSubscribeAddrcodesRequest();
                    saveSubscribeAddrcodesRequest.userId = App.app.mUserInfo.getUserId();
                    String addrStr = "";
                    saveSubscribeAddrcodesRequest.addrCode = "";
                    // Ids and names are joined in step, with a comma only between items. For
                    // example, rows (11, A) and (12, B) give addrCode "11,12" and addrStr "A,B".
                    for (int i = 0; i < listSelect.size(); i++) {
                        saveSubscribeAddrcodesRequest.addrCode += listSelect.get(i).id;
                        addrStr += listSelect.get(i).name;
                        if (i != listSelect.size() - 1) {
                            saveSubscribeAddrcodesRequest.addrCode += ",";
                            addrStr += ",";
                        }
                    }
                    mViewModel.saveSubscribeAddrcodes(saveSubscribeAddrcodesRequest);
                    // addrStr is reassigned in the loop, so the anonymous observer cannot capture
                    // it; this effectively final copy is what it reads.
                    String selectArea = addrStr;
                    mViewModel.saveAddrcodesResult.observe(SelectAreaActivity.this, new Observer<BaseResponse>() {
                        @Override
                        public void onChanged(BaseResponse baseResponse) {
                            if (baseResponse.isSuccess()) {
                                Intent intent = new Intent();
                                // SubscribeSettingActivity reads this "selectArea" extra in its
                                // result callback to update its area label.
                                intent.putExtra("selectArea", selectArea);
                                setResult(Activity.RESULT_OK, intent);
                                ToastUtil.showShort(mContext, "地区保存成功");
                                finish();
                            } else {
                                ToastUtil.showShort(mContext, baseResponse.msg);
                            }
                        }
                    });
                }
            }
        });
        // The first load starts once the click handler is set up.
        loadHaveArea();
    }
}

package com.dorrelia.jyqzb.subscribe.ui;

import androidx.viewbinding.ViewBinding;

import app.subscribe.callback.CityCodesCallback;
import app.base.BaseFragment;
import app.viewmodel.LoadingViewModel;

import java.util.HashMap;

/**
 * 包含筛选控件fragment接口基类，子类按需重写回调
 */
public abstract class BaseContainFilterFragment<T extends ViewBinding, M extends LoadingViewModel> extends BaseFragment<T, M> {

    /**
     * 地区筛选确定回调
     */
    public void areaConfirm(String showTxt, String provinceId, String areaId) {

    }

    /**
     * 预采日期筛选确定回调
     */
    public void dateConfirm(String showTxt, int timeType, String startDate, String endDate) {

    }

    /**
     * 加载城市数据回调
     */
    public void loadCityData(String provinceId, CityCodesCallback callBack) {

    }


    /**
     * 更多筛选确定回调
     */
    public void moreConfirm(String showTxt, HashMap<String, String> params) {

    }


    /**
     * 产品筛选确定回调
     */
    public void productConfirm(String showTxt, String provinceId) {

    }

}

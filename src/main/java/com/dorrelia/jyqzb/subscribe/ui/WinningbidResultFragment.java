/*
 * Fragment on BaseContainFilterFragment that supplies its inflated binding and a LoadingViewModel
 * scoped to itself. initView does nothing, so the page shows only its layout and whatever the base
 * class adds.
 */
package com.dorrelia.jyqzb.subscribe.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.FragmentWinningbidResultBinding;
import app.viewmodel.LoadingViewModel;

// 中标结果
public class WinningbidResultFragment extends BaseContainFilterFragment<FragmentWinningbidResultBinding, LoadingViewModel> {
    @Override
    public LoadingViewModel getViewModel() {
        return new ViewModelProvider(this).get(LoadingViewModel.class);
    }

    @Override
    public FragmentWinningbidResultBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWinningbidResultBinding.inflate(inflater);
    }

    @Override
    public void initView() {

    }
}

/*
 * ViewModel exposing one SingleLiveData field that carries ShowLoading values for observers.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;

/**
 * info：通用的显示加载框样式的ViewModel
 */
public class LoadingViewModel extends ViewModel {
    public SingleLiveData<ShowLoading> showLoading = new SingleLiveData<>();
}

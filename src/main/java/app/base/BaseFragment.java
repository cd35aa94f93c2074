/*
 * Fragment counterpart of BaseActivity: onAttach keeps the host context, and onCreateView builds
 * the binding, fetches the view model, lets the subclass set statusView, runs showNetView and
 * returns the binding root. showNetView runs initView and loading observation at once, or, when a
 * StatusView is set and there is no connection, shows its no-network state and defers both to its
 * retry. Loading state from the view model drives a lazily created LoadingDialog on the host
 * context, hidden again in onDestroy. The jumpActivity overloads behave like the activity's.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;

import app.status.RetryListener;
import app.status.StatusView;
import app.ui.dialog.LoadingDialog;
import app.util.NetworkUtil;
import app.viewmodel.LoadingViewModel;

public abstract class BaseFragment<T extends ViewBinding,M extends LoadingViewModel> extends Fragment {
    public T binding;
    public M mViewModel;
    public Context mContext;
    public StatusView statusView;
    private LoadingDialog customLoading;
    private SingleLiveData<ShowLoading> loadingLiveData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored so views, navigation and the dialog can use the host context; onAttach runs
        // before onCreateView, so it is set in time.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding and model must exist before showNetView, which may call initView and read
        // mViewModel.showLoading.
        binding=getViewBinding(inflater,container);
        mViewModel = getViewModel();
        initStatusView();
        // initView may run inside this call, before the root is returned to the framework.
        showNetView();
        return binding.getRoot();
    }

    /**
     * Override to assign statusView; left null, setup is never deferred.
     */
    public void initStatusView() {

    }

    public void showNetView() {
        if (null != statusView) {
            if (!NetworkUtil.isConnected(mContext)) {
                statusView.showNoNet();
                statusView.setRetryListener(new RetryListener() {
                    @Override
                    public void onRetry() {
                        statusView.showContent();
                        initView();
                        observeLoading();
                    }
                });
            } else {
                initView();
                observeLoading();
            }
        } else {
            initView();
            observeLoading();
        }
    }

    /**
     * container may be null, as the framework passes it through from onCreateView.
     */
    public abstract T getViewBinding(LayoutInflater inflater,ViewGroup container);
    public abstract M getViewModel();

    public abstract void initView();

    public void jumpActivity(Class<? extends BaseActivity> aty){
        Intent mIntent = new Intent(mContext,aty);
        startActivity(mIntent);
    }
    public void jumpActivity(Class<? extends BaseActivity> aty,Bundle bundle){
        Intent mIntent = new Intent(mContext,aty);
        if (null!=bundle)
            mIntent.putExtras(bundle);
        startActivity(mIntent);
    }
    public void jumpActivity(Class<? extends BaseActivity> aty,ActivityResultLauncher launcher){
        jumpActivity(aty,null,launcher);
    }
    /**
     * The launcher must be non-null and already registered; a null bundle adds no extras.
     */
    public void jumpActivity(Class<? extends BaseActivity> aty,Bundle bundle,ActivityResultLauncher launcher){
        Intent mIntent = new Intent(mContext,aty);
        if (null!=bundle)
            mIntent.putExtras(bundle);
        launcher.launch(mIntent);
    }

    private void observeLoading() {
        loadingLiveData = mViewModel.showLoading;
        if (null != loadingLiveData) {
            // Observed with the view's lifecycle owner, so updates stop when the fragment's view
            // is destroyed.
            loadingLiveData.observe(getViewLifecycleOwner(), new Observer<ShowLoading>() {
                @Override
                public void onChanged(ShowLoading showLoading) {
                    if (showLoading.isShowing) {
                        if (!TextUtils.isEmpty(showLoading.msg)) {
                            showLoading(showLoading.msg);
                        } else {
                            showLoading();
                        }
                    } else {
                        hideLoading();
                    }
                }
            });
        }

    }

    public void showLoading(){
        if (null == customLoading) {
            // Built on the context from onAttach, so the dialog belongs to the host activity; it
            // is created once and reused.
            customLoading = new LoadingDialog(mContext);
        }
        customLoading.showLoadingWithoutTip();
    }

    public void showLoading(String loadingContent) {
        if (null == customLoading) {
            customLoading = new LoadingDialog(mContext);
        }
        customLoading.showLoadingWithTip(loadingContent);
    }

    public void hideLoading() {
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismissLoading();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before the host's window goes away, as in BaseActivity.
        hideLoading();
        super.onDestroy();
    }

}

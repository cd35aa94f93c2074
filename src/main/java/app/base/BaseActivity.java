/*
 * Base for screens built from a view binding and a LoadingViewModel. onCreate registers the
 * activity in ActivityStack, sets the binding root as content, styles the system bars, fetches the
 * view model and wires the title bar. It then lets the subclass attach a StatusView before
 * showNetView decides when initView and loading observation run. The view model's showLoading data
 * drives a lazily created LoadingDialog, which onDestroy dismisses before the activity leaves the
 * stack. Helpers start other BaseActivity screens, with optional extras or a result launcher, and
 * read extras from the launching intent.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.ly.core.entity.ShowLoading;
import com.ly.core.entity.SingleLiveData;

import app.status.RetryListener;
import app.status.StatusView;
import app.ui.dialog.LoadingDialog;
import app.viewmodel.LoadingViewModel;

import app.ColorResources;
import app.IdResources;
import app.util.NetworkUtil;

public abstract class BaseActivity<T extends ViewBinding, M extends LoadingViewModel> extends AppCompatActivity {
    public T binding;
    public M mViewModel;
    public Context mContext;
    public StatusView statusView;
    private LoadingDialog customLoading;
    private SingleLiveData<ShowLoading> loadingLiveData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);
        mContext = this;
        // The binding must exist before setContentView and initTitle, which searches its root.
        binding = getViewBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initStatusBar();
        // Must return a non-null model, because observeLoading reads its showLoading field, and it
        // has to be set before showNetView runs.
        mViewModel = getViewModel();
        getPageTitle();
        initTitle();
        // Hook for subclasses to assign statusView; it runs before showNetView so the network
        // check can see it.
        initStatusView();
        showNetView();
    }

    /**
     * White status and navigation bars with dark status icons; fitsSystemWindows keeps content
     * from drawing under the status bar.
     */
    private void initStatusBar() {
        // 在BaseActivity里初始化
        ImmersionBar.with(this)
                .statusBarColor(ColorResources.color_status_view_FFFFFF)     //状态栏颜色
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)                             //状态栏字体是深色
                .navigationBarColor(ColorResources.color_status_view_FFFFFF)
                .init();
    }

    /**
     * Scoped to this activity's lifecycle: true with a non-empty msg shows the tip text, true
     * without text shows the plain dialog, and false hides it. Nothing is observed when the model
     * has no showLoading data.
     */
    private void observeLoading() {
        loadingLiveData = mViewModel.showLoading;
        if (null != loadingLiveData) {
            loadingLiveData.observe(this, new Observer<ShowLoading>() {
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

    /**
     * Empty by default, so statusView stays null and showNetView runs setup straight away.
     */
    public void initStatusView() {

    }

    /**
     * With no statusView, or with a connection, setup runs at once. When offline, setup waits for
     * the retry, which runs only once connected and first restores the content.
     */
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
     * Inflates this screen's binding; its root becomes the content view.
     */
    public abstract T getViewBinding(LayoutInflater layoutInflater);

    /**
     * Text shown in tv_title when the layout has that view.
     */
    public abstract String getPageTitle();

    public abstract M getViewModel();

    public abstract void initView();

    public void jumpActivity(Class<? extends BaseActivity> aty) {
        Intent mIntent = new Intent(mContext, aty);
        startActivity(mIntent);
    }

    /**
     * A null bundle starts the screen with no extras.
     */
    public void jumpActivity(Class<? extends BaseActivity> aty, Bundle bundle) {
        Intent mIntent = new Intent(mContext, aty);
        if (null != bundle)
            mIntent.putExtras(bundle);
        startActivity(mIntent);

    }

    public void jumpActivity(Class<? extends BaseActivity> aty, ActivityResultLauncher launcher) {
        jumpActivity(aty, null, launcher);
    }

    /**
     * The launcher must be non-null and already registered; the result goes to the callback it was
     * registered with.
     */
    public void jumpActivity(Class<? extends BaseActivity> aty, Bundle bundle, ActivityResultLauncher launcher) {
        Intent mIntent = new Intent(mContext, aty);
        if (null != bundle)
            mIntent.putExtras(bundle);
        launcher.launch(mIntent);
    }

    public void initTitle() {
        // Searches from the window's root view, so these views are found anywhere in the window,
        // not only inside the binding; either one may be absent.
        View iv_back = binding.getRoot().getRootView().findViewById(IdResources.iv_back);
        if (null!=iv_back) {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        TextView tv_title = binding.getRoot().getRootView().findViewById(IdResources.tv_title);
        if (null!=tv_title) {
            tv_title.setText(getPageTitle());
        }

    }

    /**
     * 取String类型意图传值
     */
    public String getStringJumpParams(String key) {
        // Empty string when the intent has no extras, but null when extras exist without this key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return bundle.getString(key);
        }
        return "";
    }

    /**
     * 取int类型意图传值
     */
    public int getIntJumpParams(String key) {
        // -1 means the intent carried no extras at all; a missing key in existing extras yields 0,
        // Bundle's default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return bundle.getInt(key);
        }
        return -1;
    }

    /**
     * 取序列化
     */
    public Object getSerializable(String key) {
        // Null both when there are no extras and when the key is missing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            return bundle.getSerializable(key);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the window is torn down, then the activity leaves
        // ActivityStack before the framework's own teardown.
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismissLoading();
        }

        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    public void showLoading(){
        // One dialog is created lazily and reused by both showLoading variants and hideLoading.
        if (null == customLoading) {
            customLoading = new LoadingDialog(this);
        }
        customLoading.showLoadingWithoutTip();
    }

    public void showLoading(String loadingContent) {
        if (null == customLoading) {
            customLoading = new LoadingDialog(this);
        }
        customLoading.showLoadingWithTip(loadingContent);
    }

    public void hideLoading() {
        // Does nothing when no dialog was created or it is already hidden.
        if (customLoading != null && customLoading.isShowing()) {
            customLoading.dismissLoading();
        }
    }

}

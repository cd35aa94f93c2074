/*
 * Lays a status panel over a target view by swapping the target for a ViewSwitcher, whose child 0
 * is the inflated panel and child 1 is the target. Each show method first calls attachToParent,
 * which builds and inserts the switcher on its first call and then flips to child 0. The method
 * then uses showLayout to make one sub-panel visible, and showContent flips back to child 1.
 * Button clicks go to StatusListener and RetryListener, which are read when the click happens, so
 * they can be set at any point before that.
 */
package app.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import app.IdResources;
import app.LayoutResources;
import app.toast.ToastUtil;
import app.util.NetworkUtil;

public class StatusView {

    /**
     * Used to inflate the panel, build the switcher, start settings and check the network;
     * attachToParent casts it to Activity when the target has no parent.
     */
    public Context context;
    public View target;

    /**
     * Stays null until the first attachToParent; that null check is what decides whether the
     * switcher still has to be built.
     */
    public LinearLayout rootLayout;
    /**
     * Stays null until the first show call, so showContent does nothing before then.
     */
    public ViewSwitcher viewSwitcher;

    /**
     * Filled by createStatusView in the order loading, no data, fail, no net; while it is empty,
     * showLayout changes nothing.
     */
    public List<LinearLayout> layouts = new ArrayList<>();

    public LinearLayout loadingLayout;

    public LinearLayout noDataLayout;
    public TextView noDataText;

    public LinearLayout failLayout;
    public TextView failText;
    public Button failButton;

    public LinearLayout noNetLayout;
    public Button noNetSetButton;
    public Button noNetRefreshButton;

    /**
     * When this is null the refresh button does nothing at all, even if retryListener is set.
     */
    public StatusListener listener;
    public RetryListener retryListener;

    /**
     * No views are created here; everything waits for the first show call.
     */
    public StatusView(Context context, View target) {
        this.context = context;
        this.target = target;
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    /**
     * Compares by reference. For example, showLayout(failLayout) leaves failLayout VISIBLE and the
     * other three GONE, while a layout not in the list leaves all four GONE.
     */
    public void showLayout(LinearLayout target) {
        for (LinearLayout layout : layouts) {
            if (layout == target) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    public void showContent() {
        if (viewSwitcher != null) {
            viewSwitcher.setDisplayedChild(1);
        }
    }

    /**
     * Above API level 10 this opens the general settings action; older versions send a VIEW intent
     * with a settings: URI.
     */
    public void openSettings() {
        Intent intent;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("settings:"));
        }
        context.startActivity(intent);
    }

    /**
     * Inflated with a null parent, so the root's XML layout params are not applied and are set
     * here instead.
     */
    public LinearLayout createStatusView() {
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(LayoutResources.status_view, null);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setGravity(Gravity.CENTER);
        // Setting a click listener makes the root clickable, so touches on empty panel space are
        // consumed here.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        loadingLayout = rootLayout
                .findViewById(IdResources.ll_status_loading);

        noDataLayout = rootLayout
                .findViewById(IdResources.ll_status_no_data);
        noDataText = rootLayout.findViewById(IdResources.tv_status_no_data);

        failLayout = rootLayout
                .findViewById(IdResources.ll_status_fail_data);
        failText = rootLayout.findViewById(IdResources.tv_status_fail_data);
        failButton = rootLayout.findViewById(IdResources.bt_status_fail_data);

        noNetLayout = rootLayout
                .findViewById(IdResources.ll_status_no_net);
        noNetSetButton = rootLayout.findViewById(IdResources.bt_status_no_net_set);
        noNetRefreshButton = rootLayout.findViewById(IdResources.bt_status_no_net_refresh);

        // Each id must exist in the inflated layout; a null entry here would make showLayout throw
        // on setVisibility.
        layouts.add(loadingLayout);
        layouts.add(noDataLayout);
        layouts.add(failLayout);
        layouts.add(noNetLayout);

        return rootLayout;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * attachToParent runs first so that failText and failButton exist; the button's listener is
     * replaced on each call, so only one handler is active.
     */
    public void showFailData(String errMsg) {
        attachToParent();
        showLayout(failLayout);
        failText.setText(errMsg);
        failButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload();
                }
            }
        });
    }

    /**
     * Shows the no-data panel with a fixed built-in message.
     */
    public void showDefaultNoData() {
        showNoData("\u672a\u83b7\u53d6\u5230\u60a8\u9700\u8981\u7684\u6570\u636e");
    }

    public void showNoData(String errMsg) {
        attachToParent();
        showLayout(noDataLayout);
        noDataText.setText(errMsg);
    }

    public void showNoNet() {
        attachToParent();
        showLayout(noNetLayout);
        noNetSetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });
        noNetRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Connectivity is checked at click time. When connected, retryListener runs
                    // before onRefresh; otherwise a toast is shown and the panel stays.
                    if (NetworkUtil.isConnected(context)) {
                        if (retryListener != null) {
                            retryListener.onRetry();
                        }
                        listener.onRefresh();
                    } else {
                        ToastUtil.showShort(context, "\u7f51\u7edc\u4ecd\u65e7\u4e0d\u53ef\u7528");
                    }
                }
            }
        });
    }

    /**
     * The switcher is built only when rootLayout is null, and every call ends on child 0. For
     * example, a first showNoData builds the switcher showing child 1 and then switches to 0,
     * while a later call after showContent just switches back to 0.
     */
    public final void attachToParent() {
        if (rootLayout == null) {
            createStatusView();
            // The parent is read before the target is removed from it.
            ViewGroup parent = (ViewGroup) target.getParent();
            ContentHolder contentHolder = new ContentHolder(target);
            //generate ViewSwitcher
            int targetIndex = 0;
            viewSwitcher = new ViewSwitcher(context);
            if (null != parent) {
                // In a RelativeLayout with more than one child, siblings may be placed relative to
                // the target's id. The switcher therefore takes the target's params and id, and
                // the target keeps its own params.
                if (RelativeLayout.class.isAssignableFrom(parent.getClass()) && parent.getChildCount() > 1) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
                    viewSwitcher.setLayoutParams(params);
                    viewSwitcher.setId(target.getId());
                } else {
                    // The switcher takes the target's size, weight and id in its parent; the
                    // target fills the switcher.
                    viewSwitcher.setLayoutParams(target.getLayoutParams());
                    viewSwitcher.setId(target.getId());
                    target.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                // The index is taken before removeView so that the switcher is put back at the
                // same position among the siblings.
                targetIndex = parent.indexOfChild(target);
                parent.removeView(target);
            } else {
                // With no parent, the switcher fills its container and then becomes the Activity's
                // content view.
                viewSwitcher.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            //add rootLayout to viewSwitcher
            viewSwitcher.addView(rootLayout, 0);
            //add contentView to viewSwitcher
            contentHolder.getView().setId(View.NO_ID);
            // The content's id was just set to View.NO_ID, so only the switcher carries the old
            // id.
            viewSwitcher.addView(contentHolder.getView(), 1);
            // The switcher is inserted showing the content; the step below switches it to the
            // panel.
            viewSwitcher.setDisplayedChild(1);
            //put viewSwitcher in the target's place
            if (null != parent) {
                parent.addView(viewSwitcher, targetIndex);
            } else {
                ((Activity) context).setContentView(viewSwitcher);
            }
        }
        if (viewSwitcher != null) {
            if (viewSwitcher.getDisplayedChild() != 0) {
                viewSwitcher.setDisplayedChild(0);
            }
        }
    }

    /**
     * Wraps the target view that becomes child 1 of the switcher.
     */
    public class ContentHolder {

        public View view;

        public ContentHolder(View view) {
            this.setView(view);
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }

}

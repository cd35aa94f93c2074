/*
 * Gathers the layouts that the shared screens and dialogs inflate, each field copying the R.layout
 * value of the same name.
 */
package app;

import com.dorrelia.jyqzb.R;

/**
 * The layouts that the shared screens and dialogs inflate, as their R values.
 */
public final class LayoutResources {
    /**
     * Removing or renaming a layout file breaks compilation here, since each field reads R.layout
     * directly.
     */
    public static final int confirm_dialog = R.layout.confirm_dialog;
    public static final int loading_dialog = R.layout.loading_dialog;
    public static final int loadmore_listview_footview = R.layout.loadmore_listview_footview;
    public static final int request_permission_rationale = R.layout.request_permission_rationale;
    public static final int request_permission_rationale_item = R.layout.request_permission_rationale_item;
    public static final int status_view = R.layout.status_view;
    public static final int update_download_dialog = R.layout.update_download_dialog;
    public static final int update_tips_dialog = R.layout.update_tips_dialog;
}

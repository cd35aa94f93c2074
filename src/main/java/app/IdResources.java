/*
 * Gathers the view ids that the shared screens and dialogs look up, each under the name it has in
 * R.id, so code in this package reads them from one class. Every field is a public static final
 * int copied from the R.id field of the same name, so adding a view means adding both the id in
 * the layout and the field here.
 */
package app;

import com.dorrelia.jyqzb.R;

/**
 * The view ids that the shared screens and dialogs look up, as their R values.
 */
public final class IdResources {
    public static final int bt_status_fail_data = R.id.bt_status_fail_data;
    public static final int bt_status_no_net_refresh = R.id.bt_status_no_net_refresh;
    public static final int bt_status_no_net_set = R.id.bt_status_no_net_set;
    /**
     * Like every field here, these stop compiling if the R.id entry of the same name is removed or
     * renamed, so the two must change together.
     */
    public static final int dialog_cancel = R.id.dialog_cancel;
    public static final int dialog_content = R.id.dialog_content;
    public static final int dialog_ensure = R.id.dialog_ensure;
    public static final int dialog_title = R.id.dialog_title;
    public static final int iv_back = R.id.iv_back;
    public static final int ll_button = R.id.ll_button;
    public static final int ll_status_fail_data = R.id.ll_status_fail_data;
    public static final int ll_status_loading = R.id.ll_status_loading;
    public static final int ll_status_no_data = R.id.ll_status_no_data;
    public static final int ll_status_no_net = R.id.ll_status_no_net;
    public static final int pb_progress = R.id.pb_progress;
    public static final int permission_name = R.id.permission_name;
    public static final int permission_rational = R.id.permission_rational;
    public static final int progressBar = R.id.progressBar;
    public static final int rational_root = R.id.rational_root;
    public static final int textView = R.id.textView;
    public static final int tipTextView = R.id.tipTextView;
    public static final int tv_progress = R.id.tv_progress;
    public static final int tv_status_fail_data = R.id.tv_status_fail_data;
    public static final int tv_status_no_data = R.id.tv_status_no_data;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_total = R.id.tv_total;
}

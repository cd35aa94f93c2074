/*
 * Binds the web page screen: a shared title bar, a progress bar and a WebView. inflate creates the
 * layout and delegates to bind, which finds the children by id and throws on the first one
 * missing. The title bar comes from an included layout, so bind wraps it in its own
 * CommonTitleBinding instead of keeping the raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class WapActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CommonTitleBinding commonTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public WapActivityBinding(@NonNull LinearLayout root, @NonNull CommonTitleBinding commonTitle,
      @NonNull ProgressBar progressBar, @NonNull WebView webView) {
    this.root = root;
    this.commonTitle = commonTitle;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * This overload passes a null parent and false, so the root is left detached and gets no layout
   * params from a parent. It suits a caller that attaches the view itself.
   */
  @NonNull
  public static WapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.activity_wap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WapActivityBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.common_title;
      View commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }
      // The included title bar is bound before the remaining lookups, so anything it raises comes
      // before pb_progress and wv_wap are checked.
      CommonTitleBinding binding_commonTitle = CommonTitleBinding.bind(commonTitle);

      id = R.id.pb_progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.wv_wap;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // This cast requires the activity layout's root to be a LinearLayout; the three children
      // have already been confirmed present.
      return new WapActivityBinding((LinearLayout) rootView, binding_commonTitle, progressBar,
          webView);
    }
    // Here id holds whichever of common_title, pb_progress or wv_wap was found missing last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the area filter layout: province and city lists, a loading row with progress bar and text,
 * and a confirm button. Both inflate overloads end in bind. bind checks six ids in order and
 * throws an exception naming the first one it cannot find. Only the references are kept; adapters
 * and show or hide state are left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Binding for R.layout.area_filter: provinces on the left, the chosen province's cities (or their
 * loading state) on the right, and the confirm button.
 */
public final class AreaFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * The loading row. ProgressBar and tvLoading are bound separately even though both are searched
   * under the same root.
   */
  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * The two ListViews are bound without adapters, so they show nothing until the caller sets them.
   */
  @NonNull
  public final ListView lvCity;

  @NonNull
  public final ListView lvProvince;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoading;

  public AreaFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull LinearLayout layoutLoading, @NonNull ListView lvCity, @NonNull ListView lvProvince,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutLoading = layoutLoading;
    this.lvCity = lvCity;
    this.lvProvince = lvProvince;
    this.progressBar = progressBar;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root for bind to cast.
    // parent, if given, only shapes its layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.area_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.lv_city;
      ListView lvCity = rootView.findViewById(id);
      if (lvCity == null) {
        break missingId;
      }

      id = R.id.lv_province;
      ListView lvProvince = rootView.findViewById(id);
      if (lvProvince == null) {
        break missingId;
      }

      // The assignment casts the found view to ProgressBar; any other class with this id throws
      // ClassCastException rather than the missing-view error.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which here is the same as the lookup
      // order.
      return new AreaFilterBinding((LinearLayout) rootView, btnConfirm, layoutLoading, lvCity,
          lvProvince, progressBar, tvLoading);
    }
    // id still holds the failed lookup's id, so the message names that view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

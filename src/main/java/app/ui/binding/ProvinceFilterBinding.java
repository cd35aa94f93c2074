/*
 * Holds the province picker's views under a LinearLayout root: the title text, a RecyclerView grid
 * and a confirm button. The one-argument inflate builds the view with no parent. The other inflate
 * lets a caller supply parent for layout params and optionally attach to it. Both end in bind,
 * which resolves the three children in order and throws with the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Binding for R.layout.province_filter: the count title, the province grid and the confirm
 * button.
 */
public final class ProvinceFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * Only the view is bound; the holder sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  public ProvinceFilterBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProvinceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false. Attaching needs a parent, so false is the only usable
    // flag here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProvinceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.province_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProvinceFilterBinding bind(@NonNull View rootView) {
    int id;
    // The order is confirm_button, recycler_view, title_text. id is reassigned before each lookup,
    // so a break carries the id that failed.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all three were found. The root must be a LinearLayout for the cast to
      // succeed.
      return new ProvinceFilterBinding((LinearLayout) rootView, confirmButton, recyclerView,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

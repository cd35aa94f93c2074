/*
 * Gives typed access to the dialog_select_position layout: a RelativeLayout root with a tips area,
 * a RecyclerView list, two text views and a divider view. The inflate overloads hand the new root
 * to bind. bind looks up five IDs in a fixed order and throws with the resource name of the first
 * one absent. Only when all five are found does bind call the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class DialogSelectPositionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tipsLayout;

  /**
   * Found under R.id.rv_position_list.
   */
  @NonNull
  public final RecyclerView positionList;

  /**
   * Found under R.id.tv_fast_select.
   */
  @NonNull
  public final TextView fastSelectText;

  /**
   * Found under R.id.tv_title_keys, and lineView under R.id.v_line_keys, the same IDs the detail
   * layout uses. findViewById searches only beneath the root given to bind, so the two layouts do
   * not interfere.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View lineView;

  public DialogSelectPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tipsLayout, @NonNull RecyclerView positionList,
      @NonNull TextView fastSelectText, @NonNull TextView titleText, @NonNull View lineView) {
    this.rootView = rootView;
    this.tipsLayout = tipsLayout;
    this.positionList = positionList;
    this.fastSelectText = fastSelectText;
    this.titleText = titleText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView does the attaching so that bind sees
    // this layout's root.
    View root = inflater.inflate(R.layout.dialog_select_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPositionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is tips, list, fast-select text, title and then line, and the first null in
      // that order is what the exception names.
      id = R.id.rl_position_tips;
      RelativeLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.rv_position_list;
      RecyclerView positionList = rootView.findViewById(id);
      if (positionList == null) {
        break missingId;
      }

      id = R.id.tv_fast_select;
      TextView fastSelectText = rootView.findViewById(id);
      if (fastSelectText == null) {
        break missingId;
      }

      id = R.id.tv_title_keys;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_line_keys;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new DialogSelectPositionBinding((RelativeLayout) rootView, tipsLayout, positionList,
          fastSelectText, titleText, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

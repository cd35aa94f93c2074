/*
 * Gives typed access to the dialog_bottom_list layout: a LinearLayout root holding another
 * LinearLayout, a ScrollView and a text view. The inflate overloads feed bind. bind checks
 * llay_other, scroll_layout and txt_cancel in that order and throws naming the first one that is
 * absent, or else returns a binding with all three set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class DialogBottomListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.llay_other; the view with that ID must be a LinearLayout or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final ScrollView scrollLayout;

  /**
   * Found under R.id.txt_cancel.
   */
  @NonNull
  public final TextView cancelText;

  public DialogBottomListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout otherLayout, @NonNull ScrollView scrollLayout,
      @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.otherLayout = otherLayout;
    this.scrollLayout = scrollLayout;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root equal to the layout's LinearLayout even when a parent
    // is supplied.
    View root = inflater.inflate(R.layout.dialog_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so it is the ID reported when the whole layout lacks these views.
      id = R.id.llay_other;
      LinearLayout otherLayout = rootView.findViewById(id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DialogBottomListBinding((LinearLayout) rootView, otherLayout, scrollLayout,
          cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_search_purchase_intent layout into one object with a final reference to each
 * required child, rooted in a LinearLayout. The inflate overloads create the layout and hand its
 * root to bind. bind checks six ids in turn, wraps the included title in its own binding, and
 * either returns a fully filled instance or throws for the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class ActivitySearchPurchaseIntentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind requires this view, so a layout with no view whose id is fragment_container cannot be
   * bound, even though nothing in this class places content in the frame.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final RelativeLayout llSearchGo;

  @NonNull
  public final CommonTitleBinding titleIconCl;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final EditText tvSearchInput;

  public ActivitySearchPurchaseIntentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivSearchIcon,
      @NonNull RelativeLayout llSearchGo, @NonNull CommonTitleBinding titleIconCl,
      @NonNull TextView tvSearch, @NonNull EditText tvSearchInput) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivSearchIcon = ivSearchIcon;
    this.llSearchGo = llSearchGo;
    this.titleIconCl = titleIconCl;
    this.tvSearch = tvSearch;
    this.tvSearchInput = tvSearchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPurchaseIntentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no container to turn them into
    // LayoutParams. They take effect only once the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPurchaseIntentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_purchase_intent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPurchaseIntentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This lookup runs first, so a layout missing both fragment_container and any later id
      // reports fragment_container.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ll_search_go;
      RelativeLayout llSearchGo = rootView.findViewById(id);
      if (llSearchGo == null) {
        break missingId;
      }

      id = R.id.title_icon_cl;
      View titleIconCl = rootView.findViewById(id);
      if (titleIconCl == null) {
        break missingId;
      }
      // The title is first found as a plain View and only then wrapped, because its children are
      // reached through the nested binding's fields rather than through this class.
      CommonTitleBinding binding_titleIconCl = CommonTitleBinding.bind(titleIconCl);

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_input;
      EditText tvSearchInput = rootView.findViewById(id);
      if (tvSearchInput == null) {
        break missingId;
      }

      // The root is narrowed to LinearLayout here; a layout whose root element is another type
      // fails with a ClassCastException.
      return new ActivitySearchPurchaseIntentBinding((LinearLayout) rootView, fragmentContainer,
          ivSearchIcon, llSearchGo, binding_titleIconCl, tvSearch, tvSearchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

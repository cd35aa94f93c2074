/*
 * Turns the activity_search_realtimebidding_result layout into one object with a final reference
 * to each required child, rooted in a RelativeLayout. The inflate overloads create the view tree
 * and pass its root to bind. bind looks up seven ids in sequence, wraps the included title block
 * in a CommonTitleBinding, and constructs the instance only when none of the lookups returns null.
 * Otherwise it throws a NullPointerException naming the id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.widget.SearchHistoryShowView;

public final class ActivitySearchRealtimeBiddingResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final RelativeLayout llSearchGo;

  /**
   * The generic return of findViewById lets bind assign this custom widget without an explicit
   * cast. A view with the shs_history id but of another type fails at that assignment with a
   * ClassCastException instead of returning null.
   */
  @NonNull
  public final SearchHistoryShowView shsHistory;

  @NonNull
  public final CommonTitleBinding titleIconCl;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final EditText tvSearchInput;

  public ActivitySearchRealtimeBiddingResultBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivSearchIcon,
      @NonNull RelativeLayout llSearchGo, @NonNull SearchHistoryShowView shsHistory,
      @NonNull CommonTitleBinding titleIconCl, @NonNull TextView tvSearch,
      @NonNull EditText tvSearchInput) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.ivSearchIcon = ivSearchIcon;
    this.llSearchGo = llSearchGo;
    this.shsHistory = shsHistory;
    this.titleIconCl = titleIconCl;
    this.tvSearch = tvSearch;
    this.tvSearchInput = tvSearchInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchRealtimeBiddingResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchRealtimeBiddingResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root, which bind needs.
    // The optional addView then attaches it, and this requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_realtimebidding_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchRealtimeBiddingResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these lookups decides what a failure reports. If fragment_container is
      // present but both shs_history and tv_search_input are missing, id is left at shs_history
      // when the block is exited.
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

      id = R.id.shs_history;
      SearchHistoryShowView shsHistory = rootView.findViewById(id);
      if (shsHistory == null) {
        break missingId;
      }

      id = R.id.title_icon_cl;
      View titleIconCl = rootView.findViewById(id);
      if (titleIconCl == null) {
        break missingId;
      }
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

      return new ActivitySearchRealtimeBiddingResultBinding((RelativeLayout) rootView,
          fragmentContainer, ivSearchIcon, llSearchGo, shsHistory, binding_titleIconCl, tvSearch,
          tvSearchInput);
    }
    // getResourceName gives the full name in package:type/entry form, so the message shows the
    // missing id's name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_search layout into one object with a final, typed reference to each required
 * child, so callers use fields instead of repeated id lookups. Both inflate overloads create the
 * layout and pass its root to bind. bind finds each child by id in a fixed order and wraps the
 * included title block in a CommonTitleBinding. It builds the instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first missing id, so it never
 * returns a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.widget.SearchHistoryShowView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final RelativeLayout llSearchGo;

  @NonNull
  public final SearchHistoryShowView shsHistory;

  /**
   * Unlike the other fields, this is a nested binding for the included title layout rather than a
   * View, so its own fields give access to the title's children.
   */
  @NonNull
  public final CommonTitleBinding titleIconCl;

  @NonNull
  public final TabLayout tlSubscribe;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final EditText tvSearchInput;

  @NonNull
  public final ViewPager2 vpTlSubscribe;

  public ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSearchIcon,
      @NonNull RelativeLayout llSearchGo, @NonNull SearchHistoryShowView shsHistory,
      @NonNull CommonTitleBinding titleIconCl, @NonNull TabLayout tlSubscribe,
      @NonNull TextView tvSearch, @NonNull EditText tvSearchInput,
      @NonNull ViewPager2 vpTlSubscribe) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.llSearchGo = llSearchGo;
    this.shsHistory = shsHistory;
    this.titleIconCl = titleIconCl;
    this.tlSubscribe = tlSubscribe;
    this.tvSearch = tvSearch;
    this.tvSearchInput = tvSearchInput;
    this.vpTlSubscribe = vpTlSubscribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand lets the inflater use parent to build
    // matching LayoutParams, while bind still gets the layout's own root instead of the parent. If
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when several views are missing only the first in
      // this sequence is reported. For example, if ll_search_go and tv_search are both absent, the
      // break happens at ll_search_go and the message names only that id.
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

      id = R.id.tl_subscribe;
      TabLayout tlSubscribe = rootView.findViewById(id);
      if (tlSubscribe == null) {
        break missingId;
      }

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

      id = R.id.vp_tl_subscribe;
      ViewPager2 vpTlSubscribe = rootView.findViewById(id);
      if (vpTlSubscribe == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. Any other root type
      // fails here with a ClassCastException, even though every lookup above has already
      // succeeded.
      return new ActivitySearchBinding((RelativeLayout) rootView, ivSearchIcon, llSearchGo,
          shsHistory, binding_titleIconCl, tlSubscribe, tvSearch, tvSearchInput, vpTlSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

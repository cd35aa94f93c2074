/*
 * Collects the search screen's views into one object: six TextViews used as buttons and two
 * WrapLabelLayout containers for word labels. inflate creates the layout and delegates to bind.
 * bind runs eight findViewById lookups in field order and returns a binding only if every one
 * succeeds. A missing view makes bind throw NullPointerException naming that view's resource id.
 * That way, a layout edit that drops or renames an id fails when binding rather than on first use.
 * The binding only holds references; it adds no labels itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.widget.WrapLabelLayout;

/**
 * Holds the views of R.layout.fragment_search: the search entry, the four query buttons, the
 * hot word labels with their shuffle button, and the subscribed word labels.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnBidResult;

  @NonNull
  public final TextView btnChangeHotWords;

  @NonNull
  public final TextView btnPurchaseContract;

  @NonNull
  public final TextView btnPurchaseIntent;

  @NonNull
  public final TextView btnRealtimeBidding;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final WrapLabelLayout wllHotWords;

  @NonNull
  public final WrapLabelLayout wllSubscribeWords;

  public FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBidResult,
      @NonNull TextView btnChangeHotWords, @NonNull TextView btnPurchaseContract,
      @NonNull TextView btnPurchaseIntent, @NonNull TextView btnRealtimeBidding,
      @NonNull TextView btnSearch, @NonNull WrapLabelLayout wllHotWords,
      @NonNull WrapLabelLayout wllSubscribeWords) {
    this.rootView = rootView;
    this.btnBidResult = btnBidResult;
    this.btnChangeHotWords = btnChangeHotWords;
    this.btnPurchaseContract = btnPurchaseContract;
    this.btnPurchaseIntent = btnPurchaseIntent;
    this.btnRealtimeBidding = btnRealtimeBidding;
    this.btnSearch = btnSearch;
    this.wllHotWords = wllHotWords;
    this.wllSubscribeWords = wllSubscribeWords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the result is detached, and no parent is given for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout parameters come from it, while attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a break leaves it pointing at the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_bid_result;
      TextView btnBidResult = rootView.findViewById(id);
      if (btnBidResult == null) {
        break missingId;
      }

      id = R.id.btn_change_hot_words;
      TextView btnChangeHotWords = rootView.findViewById(id);
      if (btnChangeHotWords == null) {
        break missingId;
      }

      id = R.id.btn_purchase_contract;
      TextView btnPurchaseContract = rootView.findViewById(id);
      if (btnPurchaseContract == null) {
        break missingId;
      }

      id = R.id.btn_purchase_intent;
      TextView btnPurchaseIntent = rootView.findViewById(id);
      if (btnPurchaseIntent == null) {
        break missingId;
      }

      id = R.id.btn_realtime_bidding;
      TextView btnRealtimeBidding = rootView.findViewById(id);
      if (btnRealtimeBidding == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      // The variable is typed WrapLabelLayout, so findViewById's generic result is cast on
      // assignment. A view of another class under this id throws ClassCastException rather than
      // taking the missing-view path.
      id = R.id.wll_hot_words;
      WrapLabelLayout wllHotWords = rootView.findViewById(id);
      if (wllHotWords == null) {
        break missingId;
      }

      id = R.id.wll_subscribe_words;
      WrapLabelLayout wllSubscribeWords = rootView.findViewById(id);
      if (wllSubscribeWords == null) {
        break missingId;
      }

      // Every one of the eight views is non-null at this point, matching the @NonNull field
      // annotations.
      return new FragmentSearchBinding((LinearLayout) rootView, btnBidResult, btnChangeHotWords,
          btnPurchaseContract, btnPurchaseIntent, btnRealtimeBidding, btnSearch, wllHotWords,
          wllSubscribeWords);
    }
    // The error names the first missing id in lookup order. For example, if both wll ids are
    // absent, only wll_hot_words is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

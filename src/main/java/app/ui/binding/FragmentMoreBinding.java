/*
 * Wraps the More tab layout and exposes its seven row TextViews as final fields, one per entry, so
 * the owning screen can attach click handlers to each. The one-argument inflate builds the tree
 * detached, and the three-argument form can also add it to a parent. Both end in bind, which
 * resolves the seven ids in field order and stops at the first missing one. In that case it throws
 * NullPointerException carrying that id's resource name. The fields are set once in the
 * constructor, and the binding holds no other state.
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

/**
 * Holds the views of R.layout.fragment_more: one tappable row per entry of the More tab.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemInactive;

  @NonNull
  public final TextView itemRealtimeBid;

  @NonNull
  public final TextView itemRealtimeContract;

  @NonNull
  public final TextView itemRealtimeInvite;

  @NonNull
  public final TextView itemScan;

  @NonNull
  public final TextView itemSearch;

  @NonNull
  public final TextView itemWebsite;

  public FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView itemInactive,
      @NonNull TextView itemRealtimeBid, @NonNull TextView itemRealtimeContract,
      @NonNull TextView itemRealtimeInvite, @NonNull TextView itemScan,
      @NonNull TextView itemSearch, @NonNull TextView itemWebsite) {
    this.rootView = rootView;
    this.itemInactive = itemInactive;
    this.itemRealtimeBid = itemRealtimeBid;
    this.itemRealtimeContract = itemRealtimeContract;
    this.itemRealtimeInvite = itemRealtimeInvite;
    this.itemScan = itemScan;
    this.itemSearch = itemSearch;
    this.itemWebsite = itemWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the actual attach happens below, so a null
    // parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.item_inactive;
      TextView itemInactive = rootView.findViewById(id);
      if (itemInactive == null) {
        break missingId;
      }

      id = R.id.item_realtime_bid;
      TextView itemRealtimeBid = rootView.findViewById(id);
      if (itemRealtimeBid == null) {
        break missingId;
      }

      id = R.id.item_realtime_contract;
      TextView itemRealtimeContract = rootView.findViewById(id);
      if (itemRealtimeContract == null) {
        break missingId;
      }

      id = R.id.item_realtime_invite;
      TextView itemRealtimeInvite = rootView.findViewById(id);
      if (itemRealtimeInvite == null) {
        break missingId;
      }

      id = R.id.item_scan;
      TextView itemScan = rootView.findViewById(id);
      if (itemScan == null) {
        break missingId;
      }

      id = R.id.item_search;
      TextView itemSearch = rootView.findViewById(id);
      if (itemSearch == null) {
        break missingId;
      }

      id = R.id.item_website;
      TextView itemWebsite = rootView.findViewById(id);
      if (itemWebsite == null) {
        break missingId;
      }

      // All seven lookups succeeded to reach this line. The root is cast without a check, so a
      // non-LinearLayout root throws ClassCastException here.
      return new FragmentMoreBinding((LinearLayout) rootView, itemInactive, itemRealtimeBid,
          itemRealtimeContract, itemRealtimeInvite, itemScan, itemSearch, itemWebsite);
    }
    // Reached only through a break. The exception is unchecked, so a layout lacking any of the
    // seven rows fails the caller at bind time instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

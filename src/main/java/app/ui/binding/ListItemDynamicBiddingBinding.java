/*
 * Turns the list_item_dynamic_bidding layout into one object with seven final TextView references
 * under a LinearLayout root. The three-argument inflate creates the layout and passes its root to
 * bind. bind looks each id up in a fixed sequence and builds the binding only when all seven are
 * found. If any is missing, it throws a NullPointerException carrying that id's resource name.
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

public final class ListItemDynamicBiddingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Like the other six fields this is typed TextView, so the view with this id must be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView tvDynamicIcon;

  @NonNull
  public final TextView tvDynamicLoc;

  @NonNull
  public final TextView tvDynamicNotice;

  @NonNull
  public final TextView tvDynamicPrice;

  @NonNull
  public final TextView tvDynamicProtocolName;

  @NonNull
  public final TextView tvDynamicTime;

  @NonNull
  public final TextView tvDynamicTitle;

  public ListItemDynamicBiddingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDynamicIcon, @NonNull TextView tvDynamicLoc,
      @NonNull TextView tvDynamicNotice, @NonNull TextView tvDynamicPrice,
      @NonNull TextView tvDynamicProtocolName, @NonNull TextView tvDynamicTime,
      @NonNull TextView tvDynamicTitle) {
    this.rootView = rootView;
    this.tvDynamicIcon = tvDynamicIcon;
    this.tvDynamicLoc = tvDynamicLoc;
    this.tvDynamicNotice = tvDynamicNotice;
    this.tvDynamicPrice = tvDynamicPrice;
    this.tvDynamicProtocolName = tvDynamicProtocolName;
    this.tvDynamicTime = tvDynamicTime;
    this.tvDynamicTitle = tvDynamicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDynamicBiddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. When attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.list_item_dynamic_bidding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDynamicBiddingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // With seven lookups in a row, a layout missing only tv_dynamic_time gets through the first
      // five, then breaks with id set to tv_dynamic_time.
      id = R.id.tv_dynamic_icon;
      TextView tvDynamicIcon = rootView.findViewById(id);
      if (tvDynamicIcon == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_loc;
      TextView tvDynamicLoc = rootView.findViewById(id);
      if (tvDynamicLoc == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_notice;
      TextView tvDynamicNotice = rootView.findViewById(id);
      if (tvDynamicNotice == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_price;
      TextView tvDynamicPrice = rootView.findViewById(id);
      if (tvDynamicPrice == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_protocolname;
      TextView tvDynamicProtocolName = rootView.findViewById(id);
      if (tvDynamicProtocolName == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_time;
      TextView tvDynamicTime = rootView.findViewById(id);
      if (tvDynamicTime == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_title;
      TextView tvDynamicTitle = rootView.findViewById(id);
      if (tvDynamicTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Because all seven share the
      // TextView type, swapping two would still compile but would put each view in the other's
      // field.
      return new ListItemDynamicBiddingBinding((LinearLayout) rootView, tvDynamicIcon, tvDynamicLoc,
          tvDynamicNotice, tvDynamicPrice, tvDynamicProtocolName, tvDynamicTime, tvDynamicTitle);
    }
    // The id left over from the last failed lookup becomes the name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

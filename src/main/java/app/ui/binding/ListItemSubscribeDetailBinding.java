/*
 * Keeps references to the views of a tender or award row, including the supplier container and its
 * text, so a list adapter can fill them and show or hide them directly. inflate creates the row
 * view from its layout and passes it to bind. bind can also take a row view that already exists,
 * such as one being reused. It checks seven ids in a fixed order, builds the holder only when all
 * are found, and otherwise throws with the name of the first one missing.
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
 * Row binding for R.layout.list_item_subscribe_detail, a tender or award row; layoutSupplier holds
 * the supplier line shown for awards.
 */
public final class ListItemSubscribeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up separately from tvSupplier, and bind requires both. A row layout without the
   * supplier line therefore cannot be bound at all, even for rows that never show it.
   */
  @NonNull
  public final LinearLayout layoutSupplier;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBidName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPublishDate;

  @NonNull
  public final TextView tvSupplier;

  @NonNull
  public final TextView tvTitle;

  public ListItemSubscribeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSupplier, @NonNull TextView tvArea, @NonNull TextView tvBidName,
      @NonNull TextView tvContent, @NonNull TextView tvPublishDate, @NonNull TextView tvSupplier,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutSupplier = layoutSupplier;
    this.tvArea = tvArea;
    this.tvBidName = tvBidName;
    this.tvContent = tvContent;
    this.tvPublishDate = tvPublishDate;
    this.tvSupplier = tvSupplier;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubscribeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false lets parent supply layout params without the row being added
    // to it.
    View root = inflater.inflate(R.layout.list_item_subscribe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubscribeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order layout_supplier, tv_area, tv_bid_name, tv_content, tv_publish_date,
    // tv_supplier, tv_title. id is overwritten before each one, so when a break happens it still
    // holds the id that failed.
    missingId: {
      id = R.id.layout_supplier;
      LinearLayout layoutSupplier = rootView.findViewById(id);
      if (layoutSupplier == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_bid_name;
      TextView tvBidName = rootView.findViewById(id);
      if (tvBidName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_publish_date;
      TextView tvPublishDate = rootView.findViewById(id);
      if (tvPublishDate == null) {
        break missingId;
      }

      id = R.id.tv_supplier;
      TextView tvSupplier = rootView.findViewById(id);
      if (tvSupplier == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // row's root is not a LinearLayout, and that error does not go through the missing-view
      // message.
      return new ListItemSubscribeDetailBinding((LinearLayout) rootView, layoutSupplier, tvArea,
          tvBidName, tvContent, tvPublishDate, tvSupplier, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the filter bar of the purchase-intention list: three filter groups (area, date and more),
 * each a LinearLayout with a label and an arrow image, plus a settings text. It offers only bind,
 * so it can only wrap a bar view that already exists. PurchaseIntentionBinding finds that view by
 * the filter_bar id inside its own layout and passes it here. bind checks ten ids in a fixed order
 * and throws with the name of the first one missing, and the bar's root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Binds the included layout_purchase_filter_bar of the purchase-intention list: area, date and
 * more filters, each a clickable layout with its label and arrow, and the settings shortcut.
 */
public final class PurchaseFilterBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each group is exposed as three fields: container, label and arrow. To change one filter's
   * look, a caller works with the matching trio, for example areaFilter, areaText and areaArrow.
   */
  @NonNull
  public final ImageView areaArrow;

  @NonNull
  public final LinearLayout areaFilter;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final ImageView dateArrow;

  @NonNull
  public final LinearLayout dateFilter;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout moreFilter;

  @NonNull
  public final ImageView moreFilterArrow;

  @NonNull
  public final TextView moreFilterText;

  /**
   * Not one of the filter groups, so it has no arrow or container field of its own.
   */
  @NonNull
  public final TextView subscribeSetting;

  public PurchaseFilterBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView areaArrow,
      @NonNull LinearLayout areaFilter, @NonNull TextView areaText, @NonNull ImageView dateArrow,
      @NonNull LinearLayout dateFilter, @NonNull TextView dateText,
      @NonNull LinearLayout moreFilter, @NonNull ImageView moreFilterArrow,
      @NonNull TextView moreFilterText, @NonNull TextView subscribeSetting) {
    this.rootView = rootView;
    this.areaArrow = areaArrow;
    this.areaFilter = areaFilter;
    this.areaText = areaText;
    this.dateArrow = dateArrow;
    this.dateFilter = dateFilter;
    this.dateText = dateText;
    this.moreFilter = moreFilter;
    this.moreFilterArrow = moreFilterArrow;
    this.moreFilterText = moreFilterText;
    this.subscribeSetting = subscribeSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the bar's root, not the enclosing screen. Every id below is searched from rootView
   * downward, so passing the screen root would find the children but then fail the LinearLayout
   * cast if that root is not one.
   */
  @NonNull
  public static PurchaseFilterBarBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order area_arrow, area_filter, area_text, date_arrow, date_filter, date_text,
    // more_filter, more_filter_arrow, more_filter_text, subscribe_setting. With only date_text
    // missing, id stops on date_text.
    missingId: {
      id = R.id.area_arrow;
      ImageView areaArrow = rootView.findViewById(id);
      if (areaArrow == null) {
        break missingId;
      }

      id = R.id.area_filter;
      LinearLayout areaFilter = rootView.findViewById(id);
      if (areaFilter == null) {
        break missingId;
      }

      id = R.id.area_text;
      TextView areaText = rootView.findViewById(id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.date_arrow;
      ImageView dateArrow = rootView.findViewById(id);
      if (dateArrow == null) {
        break missingId;
      }

      id = R.id.date_filter;
      LinearLayout dateFilter = rootView.findViewById(id);
      if (dateFilter == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.more_filter;
      LinearLayout moreFilter = rootView.findViewById(id);
      if (moreFilter == null) {
        break missingId;
      }

      id = R.id.more_filter_arrow;
      ImageView moreFilterArrow = rootView.findViewById(id);
      if (moreFilterArrow == null) {
        break missingId;
      }

      id = R.id.more_filter_text;
      TextView moreFilterText = rootView.findViewById(id);
      if (moreFilterText == null) {
        break missingId;
      }

      id = R.id.subscribe_setting;
      TextView subscribeSetting = rootView.findViewById(id);
      if (subscribeSetting == null) {
        break missingId;
      }

      // All ten views were found. When called from PurchaseIntentionBinding, this LinearLayout is
      // the view that carries the filter_bar id there.
      return new PurchaseFilterBarBinding((LinearLayout) rootView, areaArrow, areaFilter, areaText,
          dateArrow, dateFilter, dateText, moreFilter, moreFilterArrow, moreFilterText,
          subscribeSetting);
    }
    // The message names the missing child, not the bar, so a failure reached through
    // PurchaseIntentionBinding points at the bar's inner view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Binds the included layout_realtime_filter_bar of the tender and award lists: area, product and
 * more filters, each a clickable layout with its label and arrow, and the settings shortcut.
 */
public final class RealtimeFilterBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView areaArrow;

  @NonNull
  public final LinearLayout areaFilter;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final ImageView moreArrow;

  @NonNull
  public final LinearLayout moreFilter;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView productArrow;

  @NonNull
  public final LinearLayout productFilter;

  @NonNull
  public final TextView productText;

  @NonNull
  public final TextView subscribeSetting;

  public RealtimeFilterBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView areaArrow,
      @NonNull LinearLayout areaFilter, @NonNull TextView areaText, @NonNull ImageView moreArrow,
      @NonNull LinearLayout moreFilter, @NonNull TextView moreText, @NonNull ImageView productArrow,
      @NonNull LinearLayout productFilter, @NonNull TextView productText,
      @NonNull TextView subscribeSetting) {
    this.rootView = rootView;
    this.areaArrow = areaArrow;
    this.areaFilter = areaFilter;
    this.areaText = areaText;
    this.moreArrow = moreArrow;
    this.moreFilter = moreFilter;
    this.moreText = moreText;
    this.productArrow = productArrow;
    this.productFilter = productFilter;
    this.productText = productText;
    this.subscribeSetting = subscribeSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealtimeFilterBarBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.more_arrow;
      ImageView moreArrow = rootView.findViewById(id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.more_filter;
      LinearLayout moreFilter = rootView.findViewById(id);
      if (moreFilter == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.product_arrow;
      ImageView productArrow = rootView.findViewById(id);
      if (productArrow == null) {
        break missingId;
      }

      id = R.id.product_filter;
      LinearLayout productFilter = rootView.findViewById(id);
      if (productFilter == null) {
        break missingId;
      }

      id = R.id.product_text;
      TextView productText = rootView.findViewById(id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.subscribe_setting;
      TextView subscribeSetting = rootView.findViewById(id);
      if (subscribeSetting == null) {
        break missingId;
      }

      return new RealtimeFilterBarBinding((LinearLayout) rootView, areaArrow, areaFilter, areaText,
          moreArrow, moreFilter, moreText, productArrow, productFilter, productText,
          subscribeSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

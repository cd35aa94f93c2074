/*
 * Gives typed access to an already laid-out filter bar through bind alone. bind checks the nine
 * ids in a fixed order and calls the constructor, which stores each view in a final field, only
 * when every id resolves. Otherwise it throws a NullPointerException that names the first id it
 * failed to find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Binds an already inflated filter bar. The class offers no inflate method, so the caller must
 * pass a view whose tree contains all nine ids. There are three numbered slots, 1 to 3 (area, date,
 * more), each with an ImageView, a RelativeLayout and a TextView.
 */
public final class FilterBarBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields are grouped by view type, not by slot. The numeric suffix in each id, as in iv_fiter_1,
   * rl_filer_1 and tv_fiter_1, is what ties a view to slot 1, 2 or 3.
   */
  @NonNull
  public final ImageView areaArrow;

  @NonNull
  public final ImageView dateArrow;

  @NonNull
  public final ImageView moreArrow;

  @NonNull
  public final RelativeLayout areaLayout;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView moreText;

  public FilterBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView areaArrow,
      @NonNull ImageView dateArrow, @NonNull ImageView moreArrow,
      @NonNull RelativeLayout areaLayout, @NonNull RelativeLayout dateLayout,
      @NonNull RelativeLayout moreLayout, @NonNull TextView areaText, @NonNull TextView dateText,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.areaArrow = areaArrow;
    this.dateArrow = dateArrow;
    this.moreArrow = moreArrow;
    this.areaLayout = areaLayout;
    this.dateLayout = dateLayout;
    this.moreLayout = moreLayout;
    this.areaText = areaText;
    this.dateText = dateText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups go type by type: the three ImageViews, then the three RelativeLayouts, then the three
   * TextViews. If rl_filer_1 and tv_fiter_1 are both absent, the error names rl_filer_1, and
   * tv_fiter_1 is never searched.
   */
  @NonNull
  public static FilterBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      // findViewById also matches the root view itself. If an id appears more than once in the
      // tree, the first view found is bound.
      id = R.id.iv_fiter_1;
      ImageView areaArrow = rootView.findViewById(id);
      if (areaArrow == null) {
        break missingId;
      }

      id = R.id.iv_fiter_2;
      ImageView dateArrow = rootView.findViewById(id);
      if (dateArrow == null) {
        break missingId;
      }

      id = R.id.iv_fiter_3;
      ImageView moreArrow = rootView.findViewById(id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.rl_filer_1;
      RelativeLayout areaLayout = rootView.findViewById(id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.rl_filer_2;
      RelativeLayout dateLayout = rootView.findViewById(id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.rl_filer_3;
      RelativeLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.tv_fiter_1;
      TextView areaText = rootView.findViewById(id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.tv_fiter_2;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_fiter_3;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups succeed, so a root of another
      // type throws ClassCastException, not the missing-id error.
      return new FilterBarBinding((LinearLayout) rootView, areaArrow, dateArrow, moreArrow,
          areaLayout, dateLayout, moreLayout, areaText, dateText, moreText);
    }
    // getResourceName turns the int id into its full package:id/entry name for the message. The id
    // must still be a defined resource, or this call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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
 * pass a view whose tree contains all nine ids. There are three numbered slots, 1 to 3, each with
 * an ImageView, a RelativeLayout and a TextView.
 */
public final class FilterBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivFiter1;

  @NonNull
  public final ImageView ivFiter2;

  @NonNull
  public final ImageView ivFiter3;

  @NonNull
  public final RelativeLayout rlFiler1;

  @NonNull
  public final RelativeLayout rlFiler2;

  @NonNull
  public final RelativeLayout rlFiler3;

  @NonNull
  public final TextView tvFiter1;

  @NonNull
  public final TextView tvFiter2;

  @NonNull
  public final TextView tvFiter3;

  public FilterBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFiter1,
      @NonNull ImageView ivFiter2, @NonNull ImageView ivFiter3, @NonNull RelativeLayout rlFiler1,
      @NonNull RelativeLayout rlFiler2, @NonNull RelativeLayout rlFiler3, @NonNull TextView tvFiter1,
      @NonNull TextView tvFiter2, @NonNull TextView tvFiter3) {
    this.rootView = rootView;
    this.ivFiter1 = ivFiter1;
    this.ivFiter2 = ivFiter2;
    this.ivFiter3 = ivFiter3;
    this.rlFiler1 = rlFiler1;
    this.rlFiler2 = rlFiler2;
    this.rlFiler3 = rlFiler3;
    this.tvFiter1 = tvFiter1;
    this.tvFiter2 = tvFiter2;
    this.tvFiter3 = tvFiter3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The R.id names must match the layout ids exactly as spelled. A mismatch fails at compile time,
   * not at run time.
   */
  @NonNull
  public static FilterBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    // The three ImageViews are checked first, then the three RelativeLayouts, then the three
    // TextViews. The first null stops the rest, so a bar missing several views reports only one.
    missingId: {
      id = R.id.iv_fiter_1;
      ImageView ivFiter1 = (ImageView) rootView.findViewById(id);
      if (ivFiter1 == null) {
        break missingId;
      }

      id = R.id.iv_fiter_2;
      ImageView ivFiter2 = (ImageView) rootView.findViewById(id);
      if (ivFiter2 == null) {
        break missingId;
      }

      id = R.id.iv_fiter_3;
      ImageView ivFiter3 = (ImageView) rootView.findViewById(id);
      if (ivFiter3 == null) {
        break missingId;
      }

      id = R.id.rl_filer_1;
      RelativeLayout rlFiler1 = (RelativeLayout) rootView.findViewById(id);
      if (rlFiler1 == null) {
        break missingId;
      }

      id = R.id.rl_filer_2;
      RelativeLayout rlFiler2 = (RelativeLayout) rootView.findViewById(id);
      if (rlFiler2 == null) {
        break missingId;
      }

      id = R.id.rl_filer_3;
      RelativeLayout rlFiler3 = (RelativeLayout) rootView.findViewById(id);
      if (rlFiler3 == null) {
        break missingId;
      }

      id = R.id.tv_fiter_1;
      TextView tvFiter1 = (TextView) rootView.findViewById(id);
      if (tvFiter1 == null) {
        break missingId;
      }

      id = R.id.tv_fiter_2;
      TextView tvFiter2 = (TextView) rootView.findViewById(id);
      if (tvFiter2 == null) {
        break missingId;
      }

      id = R.id.tv_fiter_3;
      TextView tvFiter3 = (TextView) rootView.findViewById(id);
      if (tvFiter3 == null) {
        break missingId;
      }

      // The bar's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FilterBarBinding((LinearLayout) rootView, ivFiter1, ivFiter2, ivFiter3, rlFiler1,
          rlFiler2, rlFiler3, tvFiter1, tvFiter2, tvFiter3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

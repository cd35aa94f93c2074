/*
 * Gives typed access to the pop_product_vlist layout: a confirm button, a product layout, a
 * RecyclerView, a title TextView and a line view under a RelativeLayout root. inflate inflates the
 * layout and passes the root to bind. bind checks bt_confirm, rl_product, rv_product_list,
 * tv_title and v_line in that order, and throws a NullPointerException that names the first id it
 * cannot find. The root fills both rootView and rlContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

public final class ProductPopupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  /**
   * The same object as rootView; the constructor receives the root for both parameters.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlProduct;

  /**
   * Found by id rv_product_list.
   */
  @NonNull
  public final RecyclerView rvKeyword;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so the view with id v_line can be any View subclass.
   */
  @NonNull
  public final View vLine;

  public ProductPopupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlProduct,
      @NonNull RecyclerView rvKeyword, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.rlContainer = rlContainer;
    this.rlProduct = rlProduct;
    this.rvKeyword = rvKeyword;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_product_vlist, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      Button btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast comes right after bt_confirm, before the other lookups. If bt_confirm exists but
      // the root is not a RelativeLayout, bind throws ClassCastException without checking
      // rl_product and the ids after it. If bt_confirm is missing, the missing-id error comes
      // first.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_product;
      RelativeLayout rlProduct = rootView.findViewById(id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.rv_product_list;
      RecyclerView rvKeyword = rootView.findViewById(id);
      if (rvKeyword == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // rlContainer is passed as both the root and the container, so getRoot() and rlContainer
      // return the same view.
      return new ProductPopupBinding(rlContainer, btnConfirm, rlContainer, rlProduct,
          rvKeyword, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

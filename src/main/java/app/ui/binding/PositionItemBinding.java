/*
 * Holds a position cell's container and name text, so an adapter can set the name and mark
 * selection without new lookups. inflate creates list_item_position under parent and passes it to
 * bind. bind requires both children and a FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Cell binding for R.layout.list_item_position: the cell container whose background marks the
 * selection, and the position name.
 */
public final class PositionItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView positionName;

  public PositionItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView positionName) {
    this.rootView = rootView;
    this.container = container;
    this.positionName = positionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument inflate here, so a parent argument must always be given. Passing
    // null drops the layout_ attributes on the cell root.
    View root = inflater.inflate(R.layout.list_item_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      // The container is checked before the name, so if both are missing the error names
      // ll_position_container.
      id = R.id.ll_position_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_position_name;
      TextView positionName = rootView.findViewById(id);
      if (positionName == null) {
        break missingId;
      }

      // The cell root must be a FrameLayout, or this cast throws ClassCastException.
      return new PositionItemBinding((FrameLayout) rootView, container, positionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

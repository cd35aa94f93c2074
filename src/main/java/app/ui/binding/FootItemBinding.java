/*
 * Keeps the five child views of a footprint row in final fields, so list code can set the title,
 * content, time, area and select mark without repeating findViewById. inflate builds the row from
 * its layout and passes the root to bind. bind resolves each required id in a fixed order and
 * returns a binding only when all five are found. If one is absent, it throws NullPointerException
 * with that view's resource name. The root must be a LinearLayout, because bind casts it without a
 * check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Row binding for R.layout.list_item_foot: the select mark, title, content, time and area of a
 * footprint.
 */
public final class FootItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public FootItemBinding(@NonNull LinearLayout rootView, @NonNull TextView area,
      @NonNull TextView content, @NonNull ImageView selectIcon, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.area = area;
    this.content = content;
    this.selectIcon = selectIcon;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but attachment
    // is left false here and done by hand below. Because of that, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.tv_area;
      TextView area = rootView.findViewById(id);
      if (area == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_foot_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all five lookups found a view. A root of any type other
      // than LinearLayout throws ClassCastException at this cast.
      return new FootItemBinding((LinearLayout) rootView, area, content, selectIcon, time, title);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, such as
    // one ending in id/tv_area, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the subscription settings layout: add-keyword, select-area and view-bidding buttons, a
 * keyword input, a WrapLayout keyword container, area and count labels, and a nested title-bar
 * binding. Inflation always funnels into bind. bind checks eight ids in order and throws an
 * exception naming the first one missing. The title bar is bound partway through by
 * CommonTitleBinding.bind on the included view, so errors there name the title bar's own inner
 * ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;
import com.dorrelia.jyqzb.widget.WrapLayout;

/**
 * Binding for R.layout.activity_subscribe_setting: keyword input and chips, the subscribed area
 * and the bottom button. The title bar is the include common_title.
 */
public final class ActivitySubscribeSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btAddKeyword;

  @NonNull
  public final Button btSelectArea;

  @NonNull
  public final Button btnViewBidding;

  @NonNull
  public final EditText etKeyword;

  /**
   * A WrapLayout from the app's widget package. bind checks only that a view with this id exists
   * and has this type; it does not look at the view's children.
   */
  @NonNull
  public final WrapLayout keywordLayout;

  /**
   * A nested binding whose root is the view with id common_title. It exposes that bar's back,
   * title and right-side views.
   */
  @NonNull
  public final CommonTitleBinding titleBar;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvKeywordCount;

  public ActivitySubscribeSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btAddKeyword, @NonNull Button btSelectArea, @NonNull Button btnViewBidding,
      @NonNull EditText etKeyword, @NonNull WrapLayout keywordLayout,
      @NonNull CommonTitleBinding titleBar, @NonNull TextView tvArea,
      @NonNull TextView tvKeywordCount) {
    this.rootView = rootView;
    this.btAddKeyword = btAddKeyword;
    this.btSelectArea = btSelectArea;
    this.btnViewBidding = btnViewBidding;
    this.etKeyword = etKeyword;
    this.keywordLayout = keywordLayout;
    this.titleBar = titleBar;
    this.tvArea = tvArea;
    this.tvKeywordCount = tvKeywordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root comes back and bind can cast it; it is added
    // to parent afterwards only on request.
    View root = inflater.inflate(R.layout.activity_subscribe_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_add_keyword;
      Button btAddKeyword = rootView.findViewById(id);
      if (btAddKeyword == null) {
        break missingId;
      }

      id = R.id.bt_select_area;
      Button btSelectArea = rootView.findViewById(id);
      if (btSelectArea == null) {
        break missingId;
      }

      id = R.id.btn_view_bidding;
      Button btnViewBidding = rootView.findViewById(id);
      if (btnViewBidding == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      EditText etKeyword = rootView.findViewById(id);
      if (etKeyword == null) {
        break missingId;
      }

      // The assignment casts the found view to WrapLayout, so a view of any other class with this
      // id fails with ClassCastException.
      id = R.id.keyword_layout;
      WrapLayout keywordLayout = rootView.findViewById(id);
      if (keywordLayout == null) {
        break missingId;
      }

      // The included title bar is found by common_title under this root, then
      // CommonTitleBinding.bind checks its three inner ids. A failure there throws with the inner
      // id, and tv_area and tv_keyword_count are never checked.
      id = R.id.common_title;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBinding binding_titleBar = CommonTitleBinding.bind(titleBar);

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_keyword_count;
      TextView tvKeywordCount = rootView.findViewById(id);
      if (tvKeywordCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the lookup order only in that
      // the title binding sits between keywordLayout and tvArea.
      return new ActivitySubscribeSettingBinding((LinearLayout) rootView, btAddKeyword,
          btSelectArea, btnViewBidding, etKeyword, keywordLayout, binding_titleBar, tvArea,
          tvKeywordCount);
    }
    // At this point id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

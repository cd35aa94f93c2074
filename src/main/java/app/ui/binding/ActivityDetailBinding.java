/*
 * Gives typed access to the views of the activity_detail layout, so callers reach them as final
 * fields instead of looking them up again. A caller either inflates the layout through one of the
 * inflate methods or passes an already inflated root to bind, and both paths end in bind. bind
 * finds each required view by ID in a fixed order, stops at the first one that is absent and
 * throws with that ID's resource name, and otherwise builds the instance through the constructor.
 * The title area is wrapped in a nested CommonTitleBinding rather than kept as a plain view. Once
 * built, an instance only hands out the references it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * All fields are final and set once in the constructor, so an instance stays tied to the view tree
 * it was built from; a freshly inflated layout needs a new instance.
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout, so bind throws ClassCastException if the
   * layout's root is any other type; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Built by passing the view with ID common_title to CommonTitleBinding.bind; the title's
   * children are reached through this nested binding, not through fields here.
   */
  @NonNull
  public final CommonTitleBinding commonTitle;

  /**
   * Found under R.id.iv_center_bell_icon, and locationIcon below under
   * R.id.iv_center_location_icon.
   */
  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final ImageView locationIcon;

  /**
   * Found under R.id.iv_genjin.
   */
  @NonNull
  public final ImageView genjinIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView realtimeBiddingTimeIcon;

  /**
   * Found under R.id.ll_compamy, spelled that way in the resources; it is a different view from
   * companyContainer, which comes from R.id.rl_company.
   */
  @NonNull
  public final LinearLayout companyLayout;

  /**
   * Found under R.id.ll_diannao, while computerMainLayout is the separate view
   * R.id.ll_diannao_main; the attachment, follow-up and schedule pairs follow the same plain and
   * _main pattern with ll_fujian, ll_genjin and ll_richeng.
   */
  @NonNull
  public final LinearLayout computerLayout;

  @NonNull
  public final LinearLayout computerMainLayout;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final LinearLayout attachmentMainLayout;

  @NonNull
  public final LinearLayout followUpLayout;

  @NonNull
  public final LinearLayout followUpMainLayout;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final LinearLayout scheduleMainLayout;

  @NonNull
  public final LinearLayout titleMainLayout;

  @NonNull
  public final RelativeLayout companyContainer;

  @NonNull
  public final RelativeLayout detailMainLayout;

  @NonNull
  public final RelativeLayout keysLayout;

  @NonNull
  public final RelativeLayout webLayout;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView locationAddressText;

  /**
   * Found under R.id.tv_ltype.
   */
  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView noteTitleText;

  @NonNull
  public final TextView subscribeTimeText;

  @NonNull
  public final TextView titleKeysText;

  /**
   * Found under R.id.tv_title_kweb, next to titleKeysText from R.id.tv_title_keys.
   */
  @NonNull
  public final TextView titleWebText;

  @NonNull
  public final View keysLineView;

  @NonNull
  public final View webLineView;

  /**
   * Found under R.id.wv_wap, the last ID that bind checks.
   */
  @NonNull
  public final WebView wapWebView;

  public ActivityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding commonTitle, @NonNull ImageView bellIcon,
      @NonNull ImageView locationIcon, @NonNull ImageView genjinIcon, @NonNull ImageView icon,
      @NonNull ImageView realtimeBiddingTimeIcon, @NonNull LinearLayout companyLayout,
      @NonNull LinearLayout computerLayout, @NonNull LinearLayout computerMainLayout,
      @NonNull LinearLayout attachmentLayout, @NonNull LinearLayout attachmentMainLayout,
      @NonNull LinearLayout followUpLayout, @NonNull LinearLayout followUpMainLayout,
      @NonNull LinearLayout scheduleLayout, @NonNull LinearLayout scheduleMainLayout,
      @NonNull LinearLayout titleMainLayout, @NonNull RelativeLayout companyContainer,
      @NonNull RelativeLayout detailMainLayout, @NonNull RelativeLayout keysLayout,
      @NonNull RelativeLayout webLayout, @NonNull TextView companyText,
      @NonNull TextView locationAddressText, @NonNull TextView typeText,
      @NonNull TextView noteTitleText, @NonNull TextView subscribeTimeText,
      @NonNull TextView titleKeysText, @NonNull TextView titleWebText, @NonNull View keysLineView,
      @NonNull View webLineView, @NonNull WebView wapWebView) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.bellIcon = bellIcon;
    this.locationIcon = locationIcon;
    this.genjinIcon = genjinIcon;
    this.icon = icon;
    this.realtimeBiddingTimeIcon = realtimeBiddingTimeIcon;
    this.companyLayout = companyLayout;
    this.computerLayout = computerLayout;
    this.computerMainLayout = computerMainLayout;
    this.attachmentLayout = attachmentLayout;
    this.attachmentMainLayout = attachmentMainLayout;
    this.followUpLayout = followUpLayout;
    this.followUpMainLayout = followUpMainLayout;
    this.scheduleLayout = scheduleLayout;
    this.scheduleMainLayout = scheduleMainLayout;
    this.titleMainLayout = titleMainLayout;
    this.companyContainer = companyContainer;
    this.detailMainLayout = detailMainLayout;
    this.keysLayout = keysLayout;
    this.webLayout = webLayout;
    this.companyText = companyText;
    this.locationAddressText = locationAddressText;
    this.typeText = typeText;
    this.noteTitleText = noteTitleText;
    this.subscribeTimeText = subscribeTimeText;
    this.titleKeysText = titleKeysText;
    this.titleWebText = titleWebText;
    this.keysLineView = keysLineView;
    this.webLineView = webLineView;
    this.wapWebView = wapWebView;
  }

  /**
   * Returns the root held since construction, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout parameters for the root, so the root's layout_
   * attributes take effect only once it is added to a container that supplies them.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that match the
    // parent's type. Attaching is left to addView below, so root is always the layout's own root
    // and never the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value survives a break; each step
    // sets it before the lookup, so after a break it holds exactly the ID that came back null.
    int id;
    // Any break leaves this block, skips the constructor call and falls through to the throw
    // below, so reaching the return means every lookup succeeded. When several views are missing,
    // only the first one in this order is reported.
    missingId: {
      id = R.id.common_title;
      View commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }
      // This runs before the later lookups, so any exception from CommonTitleBinding.bind comes
      // out before IDs further down are checked.
      CommonTitleBinding binding_commonTitle = CommonTitleBinding.bind(commonTitle);

      id = R.id.iv_center_bell_icon;
      ImageView bellIcon = rootView.findViewById(id);
      if (bellIcon == null) {
        break missingId;
      }

      id = R.id.iv_center_location_icon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.iv_genjin;
      ImageView genjinIcon = rootView.findViewById(id);
      if (genjinIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_realtime_bidding_time_icon;
      ImageView realtimeBiddingTimeIcon = rootView.findViewById(id);
      if (realtimeBiddingTimeIcon == null) {
        break missingId;
      }

      id = R.id.ll_compamy;
      LinearLayout companyLayout = rootView.findViewById(id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.ll_diannao;
      LinearLayout computerLayout = rootView.findViewById(id);
      if (computerLayout == null) {
        break missingId;
      }

      id = R.id.ll_diannao_main;
      LinearLayout computerMainLayout = rootView.findViewById(id);
      if (computerMainLayout == null) {
        break missingId;
      }

      id = R.id.ll_fujian;
      LinearLayout attachmentLayout = rootView.findViewById(id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.ll_fujian_main;
      LinearLayout attachmentMainLayout = rootView.findViewById(id);
      if (attachmentMainLayout == null) {
        break missingId;
      }

      id = R.id.ll_genjin;
      LinearLayout followUpLayout = rootView.findViewById(id);
      if (followUpLayout == null) {
        break missingId;
      }

      id = R.id.ll_genjin_main;
      LinearLayout followUpMainLayout = rootView.findViewById(id);
      if (followUpMainLayout == null) {
        break missingId;
      }

      id = R.id.ll_richeng;
      LinearLayout scheduleLayout = rootView.findViewById(id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.ll_richeng_main;
      LinearLayout scheduleMainLayout = rootView.findViewById(id);
      if (scheduleMainLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_main;
      LinearLayout titleMainLayout = rootView.findViewById(id);
      if (titleMainLayout == null) {
        break missingId;
      }

      id = R.id.rl_company;
      RelativeLayout companyContainer = rootView.findViewById(id);
      if (companyContainer == null) {
        break missingId;
      }

      id = R.id.rl_detail_main;
      RelativeLayout detailMainLayout = rootView.findViewById(id);
      if (detailMainLayout == null) {
        break missingId;
      }

      id = R.id.rl_keys;
      RelativeLayout keysLayout = rootView.findViewById(id);
      if (keysLayout == null) {
        break missingId;
      }

      id = R.id.rl_web;
      RelativeLayout webLayout = rootView.findViewById(id);
      if (webLayout == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView companyText = rootView.findViewById(id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView locationAddressText = rootView.findViewById(id);
      if (locationAddressText == null) {
        break missingId;
      }

      id = R.id.tv_ltype;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView noteTitleText = rootView.findViewById(id);
      if (noteTitleText == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_time;
      TextView subscribeTimeText = rootView.findViewById(id);
      if (subscribeTimeText == null) {
        break missingId;
      }

      id = R.id.tv_title_keys;
      TextView titleKeysText = rootView.findViewById(id);
      if (titleKeysText == null) {
        break missingId;
      }

      id = R.id.tv_title_kweb;
      TextView titleWebText = rootView.findViewById(id);
      if (titleWebText == null) {
        break missingId;
      }

      id = R.id.v_line_keys;
      View keysLineView = rootView.findViewById(id);
      if (keysLineView == null) {
        break missingId;
      }

      id = R.id.v_line_web;
      View webLineView = rootView.findViewById(id);
      if (webLineView == null) {
        break missingId;
      }

      id = R.id.wv_wap;
      WebView wapWebView = rootView.findViewById(id);
      if (wapWebView == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order one for one.
      return new ActivityDetailBinding((LinearLayout) rootView, binding_commonTitle, bellIcon,
          locationIcon, genjinIcon, icon, realtimeBiddingTimeIcon, companyLayout, computerLayout,
          computerMainLayout, attachmentLayout, attachmentMainLayout, followUpLayout,
          followUpMainLayout, scheduleLayout, scheduleMainLayout, titleMainLayout, companyContainer,
          detailMainLayout, keysLayout, webLayout, companyText, locationAddressText, typeText,
          noteTitleText, subscribeTimeText, titleKeysText, titleWebText, keysLineView, webLineView,
          wapWebView);
    }
    // getResourceName gives a name in the form package:type/entry, so a missing wv_wap ends the
    // message with id/wv_wap after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose root is a FrameLayout and which exposes no child views. Because of that,
 * bind only casts the root and has no missing-id failure.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrelia.jyqzb.R;

/**
 * Binding for R.layout.fragment_winningbid_result, an empty page: only the root.
 */
public final class FragmentWinningbidResultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FragmentWinningbidResultBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWinningbidResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWinningbidResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout parameters only; attachment follows below when requested.
    View root = inflater.inflate(R.layout.fragment_winningbid_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWinningbidResultBinding bind(@NonNull View rootView) {
    // bind performs no lookups and so has no missing-id path. A root of another type throws
    // ClassCastException instead.
    return new FragmentWinningbidResultBinding((FrameLayout) rootView);
  }
}

package com.prilano.advertising.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prilano.seekr.R;

/**
 * View binding of {@code res/layout/ad_badge_item_layout.xml}, in the form the build tool generates; the layout
 * has no views with ids.
 */
public final class AdBadgeItemLayoutBinding {
  @NonNull
  private final FrameLayout rootView;

  private AdBadgeItemLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBadgeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBadgeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout params, and is then added
    // by hand. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.ad_badge_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBadgeItemLayoutBinding bind(@NonNull View rootView) {
    // This check is kept despite @NonNull, because Java callers can still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This cast throws ClassCastException if the root view is not a FrameLayout.
    return new AdBadgeItemLayoutBinding((FrameLayout) rootView);
  }
}

/*
 * Binds the full-screen ad layout to typed view fields. inflate builds the view tree and hands it
 * to bind. bind looks up each required view by id in a fixed order. It either returns a binding
 * that holds all of them or throws, naming the first id it could not find. The root is kept apart
 * from the public fields and is reached through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.prilano.advertising.fullscreenad.utils.CenterProgressView;
import com.prilano.seekr.R;

/**
 * View binding of {@code res/layout/fragment_fullscreen_main_ad.xml}, in the form the build tool
 * generates: one field for each view with an id.
 */
public final class FragmentFullscreenMainAdBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final LinearLayout infoPanel;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final CheckBox muteToggle;

  @NonNull
  public final CenterProgressView progressView;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so a binding exists only through bind, and so only once every view was found.
   */
  private FragmentFullscreenMainAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView adImage,
      @NonNull ImageButton closeButton, @NonNull FrameLayout footer,
      @NonNull LinearLayout infoPanel, @NonNull ProgressBar loadingView,
      @NonNull CheckBox muteToggle, @NonNull CenterProgressView progressView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adImage = adImage;
    this.closeButton = closeButton;
    this.footer = footer;
    this.infoPanel = infoPanel;
    this.loadingView = loadingView;
    this.muteToggle = muteToggle;
    this.progressView = progressView;
    this.videoView = videoView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenMainAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters of the layout file's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenMainAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, which keeps attaching optional.
    // attachToParent set to true needs a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_fullscreen_main_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenMainAdBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any missing view breaks out of this labelled block to the throw below; only a complete set
    // reaches the return.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.info_panel;
      LinearLayout infoPanel = rootView.findViewById(id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mute_toggle;
      CheckBox muteToggle = rootView.findViewById(id);
      if (muteToggle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      CenterProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new FragmentFullscreenMainAdBinding((LinearLayout) rootView, adContainer, adImage,
          closeButton, footer, infoPanel, loadingView, muteToggle, progressView, videoView);
    }
    // The resource name, not the raw integer, goes into the message, so the error shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

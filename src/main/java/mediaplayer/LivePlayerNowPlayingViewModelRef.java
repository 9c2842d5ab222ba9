package mediaplayer;

import util.ClassNames;
import provider.ViewModelName;

/**
 * A util class to assist with getting the info about the class LivePlayerNowPlayingViewModel.
 *
 */
public abstract class LivePlayerNowPlayingViewModelRef implements ViewModelName {

  /**
   * Get the canonical name of the class.
   *
   * @return the canonical name.
   */
  public static String getClassName() {
    // The fixed name from LivePlayerNowPlayingViewModelNames goes through ClassNames.checkNotNull
    // and is then cast to String.
    return (String) ClassNames.checkNotNull(LivePlayerNowPlayingViewModelNames.getClassName());
  }
}

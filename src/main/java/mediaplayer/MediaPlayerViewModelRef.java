package mediaplayer;

import util.ClassNames;
import provider.ViewModelName;

/**
 * A util class to assist with getting the info about the class MediaPlayerViewModel.
 *
 */
public abstract class MediaPlayerViewModelRef implements ViewModelName {

  /**
   * Get the canonical name of the class.
   *
   * @return the canonical name.
   */
  public static String getClassName() {
    // The name from MediaPlayerViewModelNames goes through ClassNames.checkNotNull before the
    // String cast, so this method adds no other logic on top of that lookup.
    return (String) ClassNames.checkNotNull(MediaPlayerViewModelNames.getClassName());
  }
}

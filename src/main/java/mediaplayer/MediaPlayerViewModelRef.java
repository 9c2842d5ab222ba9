package mediaplayer;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A util class to assist with getting the info about the class MediaPlayerViewModel.
 *
 */
public abstract class MediaPlayerViewModelRef implements Provider {

  /**
   * Get the canonical name of the class.
   *
   * @return the canonical name.
   */
  public static String getClassName() {
    // The name from MediaPlayerViewModelNames goes through Preconditions.checkNotNull before the
    // String cast, so this method adds no other logic on top of that lookup.
    return (String) Preconditions.checkNotNull(MediaPlayerViewModelNames.getClassName());
  }
}

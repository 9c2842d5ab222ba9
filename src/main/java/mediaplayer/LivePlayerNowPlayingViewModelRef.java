package mediaplayer;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A util class to assist with getting the info about the class LivePlayerNowPlayingViewModel.
 *
 */
public abstract class LivePlayerNowPlayingViewModelRef implements Provider {

  /**
   * Get the canonical name of the class.
   *
   * @return the canonical name.
   */
  public static String getClassName() {
    // The fixed name from LivePlayerNowPlayingViewModelNames goes through Preconditions.checkNotNull
    // and is then cast to String.
    return (String) Preconditions.checkNotNull(LivePlayerNowPlayingViewModelNames.getClassName());
  }
}

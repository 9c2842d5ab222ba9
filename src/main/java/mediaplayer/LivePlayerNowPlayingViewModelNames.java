package mediaplayer;

/**
 * A class to store class names of live player now playing view model
 *
 */
public abstract class LivePlayerNowPlayingViewModelNames {

  /**
   * Get the name of the canonical class.
   *
   * @return the name.
   */
  public static String getClassName() {
    // This is a fixed constant string, so it is not updated when the named class is renamed or
    // moved.
    return "com.prilano.seekr.module.mediaplayer.LivePlayerNowPlayingViewModel";
  }
}

package mediaplayer;

/**
 * A class to store class names of media player view model.
 *
 */
public abstract class MediaPlayerViewModelNames {

  /**
   * Get the canonical name of the class.
   *
   * @return the name.
   */
  public static String getClassName() {
    // Kept as a fixed literal; renaming or moving the class does not update it.
    return "com.prilano.seekr.module.mediaplayer.MediaPlayerViewModel";
  }
}

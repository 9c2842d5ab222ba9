package callbacks;

/**
 * Subscriber interface for registering update callbacks.
 */
public interface Subscriber {

  /**
   * Receives one update per delivery through onUpdate.
   */
  interface Callback2 {
    /**
     * @param event the update delivered to the callback.
     */
    void onUpdate(ConfigUpdate event);
  }

  /**
   * Registers a callback for updates.
   *
   * @param listener registers listener to be called on event.
   */
  void subscribe(Callback2 listener);
}

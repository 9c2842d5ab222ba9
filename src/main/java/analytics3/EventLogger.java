package analytics3;

import android.os.Bundle;

/**
 * An instance of EventLogger gives data collection modules
 * the mechanism to push events over to Measurement.
 */
public interface EventLogger {
  /**
   * Log Analytics events from data collection.
   *
   * @param origin the source of the events.
   * @param eventName the analytics event to log.
   * @param params the parameters of the event.
   */
  void logEvent(String origin, String eventName, Bundle params);

  /** The interface that allows listening for events from other data collection modules. */
  interface EventListener {
    /**
     * This method is called whenever an event is pushed over.
     *
     * @param events an int value sent with the event.
     * @param eventData Data associated with the event.
     */
    void onEvent(int events, Bundle eventData);
  }

  /** Handle returned for a registered listener. */
  interface ListenerHandle {}

  /**
   * Register a listener for events.
   *
   * @param listener The listener to register.
   * @return null is returned if the registration does not succeed
   */
  ListenerHandle registerListener(String subscriberName, EventListener listener);
}

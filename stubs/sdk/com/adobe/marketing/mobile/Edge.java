// Stand-in for the Adobe Experience SDK, which is not served here: only what the app calls.
package com.adobe.marketing.mobile;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Edge {
  public static final Class<?> EXTENSION = Edge.class;

  private Edge() {
  }

  /**
   * Dispatches the event's XDM map with the configured app id (as given to
   * {@link MobileCore#configureWithAppID}). The app passes no completion callback (null), so the
   * stand-in reports none.
   */
  public static void sendEvent(ExperienceEvent event, AdobeCallback<?> callback) {
    // Unlike Edge, a callback that is given is never called.
    Map<String, Object> sent = new LinkedHashMap<>();
    sent.put("appId", MobileCore.appId);
    sent.put("xdm", event.xdm);
    Dispatcher.dispatch("Edge.sendEvent", sent);
  }
}

// Stand-in for the Adobe Experience SDK, which is not served here: only what the app calls.
package com.adobe.marketing.mobile;

public final class Assurance {
  public static final Class<?> EXTENSION = Assurance.class;

  private Assurance() {
  }

  /** Records the session URL it is handed. */
  public static void startSession(String url) {
    // Opens no session, unlike Assurance; the URL is only recorded.
    Dispatcher.dispatch("Assurance.startSession", url);
  }
}

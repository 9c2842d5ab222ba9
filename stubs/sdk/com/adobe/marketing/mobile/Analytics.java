// Stand-in for the Adobe Experience SDK, which is not served here: only what the app calls.
package com.adobe.marketing.mobile;

public final class Analytics {
  /**
   * The SDK's field names a separate extension class, not this one.
   */
  public static final Class<?> EXTENSION = Analytics.class;

  private Analytics() {
  }
}

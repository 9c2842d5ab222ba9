// Stand-in for the Adobe Experience SDK, which is not served here: only what the app calls.
package com.adobe.marketing.mobile.edge.consent;

public final class Consent {
  /**
   * The SDK's field names a separate extension class, not this one.
   */
  public static final Class<?> EXTENSION = Consent.class;

  private Consent() {
  }
}

// Stand-in for the Adobe Experience SDK, which is not served here: only what the app calls.
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.AdobeCallback;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class Identity {
  public static final Class<?> EXTENSION = Identity.class;

  /** This process's Experience Cloud ID: 38 random digits, drawn once. */
  private static final String ECID = String.format("%038d", new BigInteger(126, new SecureRandom()));

  private Identity() {
  }

  public static void getExperienceCloudId(AdobeCallback<String> callback) {
    // Unlike the SDK's ID, this one is not kept across launches.
    callback.call(ECID);
  }
}

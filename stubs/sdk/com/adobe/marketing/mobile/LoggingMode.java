// Stand-in for the Adobe Experience SDK, which is not served here: only what the app calls.
package com.adobe.marketing.mobile;

import android.util.Log;

/** SDK log level, as the android.util.Log priority the stand-in writes at. */
public enum LoggingMode {
  /**
   * The SDK's enum also has ERROR, WARNING and VERBOSE.
   */
  DEBUG(Log.DEBUG);

  final int priority;

  LoggingMode(int priority) {
    this.priority = priority;
  }
}

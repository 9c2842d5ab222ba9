// Stand-in for the Adobe Experience SDK, which is not served here: only what the app calls.
package com.adobe.marketing.mobile;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Where the stand-in sends what the app hands the SDK: each call is kept in an in-process list that
 * a test can read, and written to the Android log under {@link #TAG} once a log level is set.
 */
public final class Dispatcher {
  public static final String TAG = "AdobeStandIn";

  /** One call handed to the SDK: its name (e.g. "Edge.sendEvent") and what it was given. */
  public static final class Call {
    public final String name;
    public final Object value;

    Call(String name, Object value) {
      this.name = name;
      this.value = value;
    }

    @Override
    public String toString() {
      return name + " " + value;
    }
  }

  private static final List<Call> calls = new ArrayList<>();

  private Dispatcher() {
  }

  static void dispatch(String name, Object value) {
    Call call = new Call(name, value);
    synchronized (calls) {
      calls.add(call);
    }
    LoggingMode level = MobileCore.logLevel;
    if (level != null) {
      Log.println(level.priority, TAG, call.toString());
    }
  }

  /** The calls dispatched so far in this process, oldest first. */
  public static List<Call> calls() {
    synchronized (calls) {
      return Collections.unmodifiableList(new ArrayList<>(calls));
    }
  }
}

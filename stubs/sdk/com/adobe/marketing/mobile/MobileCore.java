// Stand-in for the Adobe Experience SDK, which is not served here: only what the app calls.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class MobileCore {
  static volatile Application application;
  static volatile LoggingMode logLevel;
  static volatile String appId;

  private MobileCore() {
  }

  public static void setApplication(Application app) {
    application = app;
  }

  public static void setLogLevel(LoggingMode mode) {
    logLevel = mode;
  }

  /** Registers the extensions (their names are dispatched), then calls back with null. */
  public static void registerExtensions(List<Class<?>> extensions, AdobeCallback<?> completionCallback) {
    List<String> names = new ArrayList<>();
    for (Class<?> extension : extensions) {
      names.add(extension.getName());
    }
    Dispatcher.dispatch("MobileCore.registerExtensions", names);
    if (completionCallback != null) {
      completionCallback.call(null);
    }
  }

  /** Keeps the app id exactly as given; events sent later are dispatched under it. */
  public static void configureWithAppID(String id) {
    // Unlike MobileCore, no remote configuration is fetched for the id.
    appId = id;
    Dispatcher.dispatch("MobileCore.configureWithAppID", id);
  }
}

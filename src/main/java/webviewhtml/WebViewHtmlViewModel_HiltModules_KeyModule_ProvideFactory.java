/*
 * Returns an HTML web view model's fully qualified class name as a fixed string, through both
 * provide() and get(). create() returns one shared instance instead of a new object each time.
 */
package webviewhtml;

import javax.inject.Provider;

public final class WebViewHtmlViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebViewHtmlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.account.webview.webviewhtml.WebViewHtmlViewModel";
  }

  /**
   * The JVM initializes this holder once, on first use from create(), so INSTANCE is built lazily
   * and only a single time.
   */
  public static final class InstanceHolder {
    private static final WebViewHtmlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewHtmlViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

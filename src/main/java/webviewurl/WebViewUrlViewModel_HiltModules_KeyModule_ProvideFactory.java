/*
 * Returns a URL web view model's full class name as a constant string, from both the static
 * provide() and get(); create() always gives back the same instance.
 */
package webviewurl;

import javax.inject.Provider;

public final class WebViewUrlViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WebViewUrlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return "com.prilano.seekr.module.account.webview.webviewurl.WebViewUrlViewModel";
  }

  /**
   * Holder idiom: INSTANCE is created when create() first reads this class, and is never created
   * again.
   */
  public static final class InstanceHolder {
    private static final WebViewUrlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewUrlViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}

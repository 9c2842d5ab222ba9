// Stand-in for the Adobe Experience SDK, which is not served here: only what the app calls.
package com.adobe.marketing.mobile;

/** Answer of an asynchronous SDK call. */
public interface AdobeCallback<T> {
  void call(T value);
}

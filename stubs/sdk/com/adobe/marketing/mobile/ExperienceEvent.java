// Stand-in for the Adobe Experience SDK, which is not served here: only what the app calls.
package com.adobe.marketing.mobile;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** An event for Edge: the XDM map it carries. */
public final class ExperienceEvent {
  final Map<String, Object> xdm;

  private ExperienceEvent(Map<String, Object> xdm) {
    this.xdm = xdm;
  }

  public static final class Builder {
    private Map<String, Object> xdm = Collections.emptyMap();

    public Builder setXdmSchema(Map<String, Object> xdmSchema) {
      xdm = Collections.unmodifiableMap(new LinkedHashMap<>(xdmSchema));
      return this;
    }

    public ExperienceEvent build() {
      return new ExperienceEvent(xdm);
    }
  }
}

// Stand-in for the host's markers of where a translated text is shown: plain.
package com.intellij.openapi.util;

public interface NlsContexts {
  @interface Tooltip {
  }

  @interface NotificationContent {
  }

  @interface NotificationTitle {
  }

  @interface TabTitle {
  }
}

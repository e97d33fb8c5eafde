// Stand-in for the host's settings page groups, in display order.
package com.intellij.psi.codeStyle;

public enum DisplayPriority {
  KEY_LANGUAGE_SETTINGS, LANGUAGE_SETTINGS, COMMON_SETTINGS, OTHER_SETTINGS
}

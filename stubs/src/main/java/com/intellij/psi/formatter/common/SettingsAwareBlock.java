// Stand-in for the host's block that knows its code style settings.
package com.intellij.psi.formatter.common;

import com.intellij.psi.codeStyle.CodeStyleSettings;

public interface SettingsAwareBlock {
  CodeStyleSettings getSettings();
}

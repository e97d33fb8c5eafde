package com.intellij.dupLocator;

import javax.swing.JComponent;

/**
 * Edits the settings of one language in the duplicates dialog; apply stores the edits.
 */
public interface DuplocatorSettingsEditor {
  JComponent getComponent();

  void apply();
}

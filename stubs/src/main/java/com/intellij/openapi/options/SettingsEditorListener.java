// Stand-in for the host's SettingsEditorListener: plain.
package com.intellij.openapi.options;

public interface SettingsEditorListener<T> {
  void stateChanged(SettingsEditor<T> editor);
}

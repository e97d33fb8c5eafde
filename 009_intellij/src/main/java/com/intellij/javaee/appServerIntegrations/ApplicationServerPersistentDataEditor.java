package com.intellij.javaee.appServerIntegrations;

import com.intellij.openapi.options.SettingsEditor;

public abstract class ApplicationServerPersistentDataEditor<T extends ApplicationServerPersistentData> extends SettingsEditor<T> {
  /** Settings forms of servers take any input; checks come from the persistent data. */
  protected abstract void applyEditorTo(T s);
}

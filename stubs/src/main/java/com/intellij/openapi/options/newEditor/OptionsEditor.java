// Stand-in for the host's settings dialog: no page is ever open, so none is found.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.SearchableConfigurable;

public class OptionsEditor {
  public static final DataKey<OptionsEditor> KEY = DataKey.create("options.editor");

  public SearchableConfigurable findConfigurableById(String id) {
    return null;
  }

  public void clearSearchAndSelect(Configurable configurable) {
  }
}

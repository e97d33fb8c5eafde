// Stand-in for the host's popup builder: settings are ignored; createPopup gives a plain popup.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.project.Project;

public interface ComponentPopupBuilder {
  /**
   * Each setter here ignores its argument and returns the builder, unlike the host's, whose
   * settings shape the popup.
   */
  default ComponentPopupBuilder setMovable(boolean movable) {
    return this;
  }

  default ComponentPopupBuilder setResizable(boolean resizable) {
    return this;
  }

  default ComponentPopupBuilder setDimensionServiceKey(Project project, String key, boolean useForXYLocation) {
    return this;
  }

  default ComponentPopupBuilder setCancelButton(IconButton cancelButton) {
    return this;
  }

  default ComponentPopupBuilder setTitle(String title) {
    return this;
  }

  default ComponentPopupBuilder setMayBeParent(boolean mayBeParent) {
    return this;
  }

  default ComponentPopupBuilder setRequestFocus(boolean requestFocus) {
    return this;
  }

  default ComponentPopupBuilder setFocusOwners(java.awt.Component[] focusOwners) {
    return this;
  }

  default ComponentPopupBuilder setLocateWithinScreenBounds(boolean within) {
    return this;
  }

  default ComponentPopupBuilder setCancelOnOtherWindowOpen(boolean cancel) {
    return this;
  }

  default ComponentPopupBuilder setSettingButtons(javax.swing.JComponent buttons) {
    return this;
  }

  default ComponentPopupBuilder setCancelOnWindowDeactivation(boolean cancel) {
    return this;
  }

  default ComponentPopupBuilder setCancelOnClickOutside(boolean cancel) {
    return this;
  }

  default ComponentPopupBuilder setMinSize(java.awt.Dimension minSize) {
    return this;
  }

  default ComponentPopupBuilder setBelongsToGlobalPopupStack(boolean belongs) {
    return this;
  }

  default ComponentPopupBuilder setCommandButton(javax.swing.JComponent button) {
    return this;
  }

  default ComponentPopupBuilder addUserData(Object object) {
    return this;
  }

  /**
   * Every method of this popup keeps JBPopup's defaults here, so it shows nothing.
   */
  default JBPopup createPopup() {
    return new JBPopup() {
    };
  }
}

// Stand-in for the host's action toolbar: a component; plain.
package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;

public interface ActionToolbar {
  int NOWRAP_LAYOUT_POLICY = 0;

  default void setLayoutPolicy(int policy) {
  }

  /**
   * Null by default; platform toolbars return a component.
   */
  default JComponent getComponent() {
    return null;
  }

  default void setTargetComponent(JComponent component) {
  }

  default void updateActionsImmediately() {
  }

  default void setReservePlaceAutoPopupIcon(boolean reserve) {
  }

  default void setMinimumButtonSize(java.awt.Dimension size) {
  }
}

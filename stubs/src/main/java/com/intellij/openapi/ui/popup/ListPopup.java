// Stand-in for the host's list popup: nothing is shown.
package com.intellij.openapi.ui.popup;

import com.intellij.ui.awt.RelativePoint;

public interface ListPopup extends JBPopup {
  /**
   * Each show method here is empty, unlike the host's.
   */
  default void show(RelativePoint point) {
  }

  default void showInBestPositionFor(com.intellij.openapi.actionSystem.DataContext dataContext) {
  }

  default void showInScreenCoordinates(java.awt.Component owner, java.awt.Point point) {
  }

  default void showUnderneathOf(java.awt.Component component) {
  }

  default void showCenteredInCurrentWindow(com.intellij.openapi.project.Project project) {
  }

  default void showInCenterOf(java.awt.Component component) {
  }
}

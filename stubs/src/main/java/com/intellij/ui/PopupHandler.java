// Stand-in for the host's context menu of a component: the stand-in shows no menus: plain.
package com.intellij.ui;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;

import java.awt.Component;

public abstract class PopupHandler extends java.awt.event.MouseAdapter {
  public abstract void invokePopup(Component comp, int x, int y);

  @Override
  public void mousePressed(java.awt.event.MouseEvent e) {
    if (e.isPopupTrigger()) invokePopup(e.getComponent(), e.getX(), e.getY());
  }

  @Override
  public void mouseReleased(java.awt.event.MouseEvent e) {
    if (e.isPopupTrigger()) invokePopup(e.getComponent(), e.getX(), e.getY());
  }

  /**
   * Empty here: unlike the platform, no handler is installed, so the group's menu never shows.
   */
  public static void installPopupHandler(Component component, ActionGroup group, String place, ActionManager actionManager) {
  }

  public static void installUnknownPopupHandler(Component component, ActionGroup group, ActionManager actionManager) {
    installPopupHandler(component, group, "unknown", actionManager);
  }
}

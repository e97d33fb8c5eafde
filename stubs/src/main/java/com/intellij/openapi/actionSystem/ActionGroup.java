// Stand-in for the host's action group: an action with child actions; performing a group does nothing.
package com.intellij.openapi.actionSystem;

public abstract class ActionGroup extends AnAction {
  private boolean myPopup;

  protected ActionGroup() {
  }

  /** A group of the text; a popup group shows its children in a submenu. */
  protected ActionGroup(String shortName, boolean popup) {
    super(shortName);
    myPopup = popup;
  }

  public boolean isPopup() {
    return myPopup;
  }

  public abstract AnAction[] getChildren(AnActionEvent e);

  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}

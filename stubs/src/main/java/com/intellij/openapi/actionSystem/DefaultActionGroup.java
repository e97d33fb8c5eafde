// Stand-in for the host's default action group: keeps the child actions added, in order.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;

public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> myChildren = new ArrayList<>();

  public void add(AnAction action) {
    myChildren.add(action);
  }

  /** Adds the action; what is returned marks it secondary (the stand-in keeps no such mark). */
  public ActionInGroup addAction(AnAction action) {
    add(action);
    return new ActionInGroup();
  }

  public void addAll(java.util.Collection<? extends AnAction> actions) {
    for (AnAction action : actions) add(action);
  }

  public void addAll(AnAction... actions) {
    for (AnAction a : actions) add(a);
  }

  public AnAction[] getChildActionsOrStubs() {
    return getChildren(null);
  }

  @Override
  public AnAction[] getChildren(AnActionEvent e) {
    return myChildren.toArray(new AnAction[0]);
  }

  /** Separators are not modelled: nothing is added. */
  public void addSeparator() {
  }

  public DefaultActionGroup() {
  }

  public DefaultActionGroup(String shortName, boolean popup) {
    super(shortName, popup);
  }

  public DefaultActionGroup(java.util.List<? extends AnAction> actions) {
    myChildren.addAll(actions);
  }

  public DefaultActionGroup(AnAction... actions) {
    addAll(actions);
  }
}

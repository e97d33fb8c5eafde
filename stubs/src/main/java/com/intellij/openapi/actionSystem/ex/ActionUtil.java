// Stand-in for the host's action helpers: an action takes the texts, icon and shortcuts of the action registered under an id.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;

public class ActionUtil {
  public static void copyFrom(AnAction action, String actionId) {
    AnAction source = ActionManager.getInstance().getAction(actionId);
    if (source != null) action.copyFrom(source);
  }
}

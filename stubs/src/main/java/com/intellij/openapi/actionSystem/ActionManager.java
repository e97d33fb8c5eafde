// Stand-in for the host's action manager: the descriptors' actions and groups by id; toolbars are empty panels.
package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ActionManager {
  private static final ActionManager ourInstance = new ActionManager();
  /** Ids of the host's own actions that parts ask for; each stands as a plain action with no shortcuts. */
  private static final java.util.Set<String> HOST_ACTION_IDS = java.util.Set.of("TypeHierarchy", "CloseContent");
  private final java.util.Map<String, AnAction> myHostActions = new java.util.concurrent.ConcurrentHashMap<>();
  private final java.util.Set<String> myFilledGroups = new java.util.HashSet<>();

  public static ActionManager getInstance() {
    return ourInstance;
  }

  public ActionToolbar createActionToolbar(String place, ActionGroup group, boolean horizontal) {
    JPanel component = new JPanel();
    return new ActionToolbar() {
      @Override
      public JComponent getComponent() {
        return component;
      }
    };
  }

  /** The action or group a descriptor registers under the id (a group with the actions the descriptor nests in it), else the host's own action of that id, or null. */
  public synchronized AnAction getAction(String id) {
    for (String kind : new String[]{"action", "group"}) {
      for (com.intellij.idea.Registration r : com.intellij.idea.PluginDescriptors.of(kind)) {
        if (!id.equals(r.attribute("id"))) continue;
        AnAction action = (AnAction)r.instance();
        if (action instanceof DefaultActionGroup && myFilledGroups.add(id)) {
          for (com.intellij.idea.Registration child : com.intellij.idea.PluginDescriptors.all()) {
            if (id.equals(child.attribute("group-id")) && child.instance() instanceof AnAction) ((DefaultActionGroup)action).add((AnAction)child.instance());
          }
        }
        return action;
      }
    }
    return HOST_ACTION_IDS.contains(id) ? myHostActions.computeIfAbsent(id, k -> new EmptyAction()) : null;
  }

  public ActionPopupMenu createActionPopupMenu(String place, ActionGroup group) {
    javax.swing.JPopupMenu menu = new javax.swing.JPopupMenu();
    return () -> menu;
  }
}

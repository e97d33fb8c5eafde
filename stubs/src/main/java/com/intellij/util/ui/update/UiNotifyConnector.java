// Stand-in for the host's connector of a component's show/hide to an Activatable: hiding is the component's removal from its parent;
// a tool window's show/hide also tells the connectors of the components in its tabs (the stand-in's tool windows have no screen).
package com.intellij.util.ui.update;

import java.awt.Component;
import java.awt.event.HierarchyEvent;

public class UiNotifyConnector {
  public UiNotifyConnector(Component component, Activatable target) {
    register(component, target);
    component.addHierarchyListener(e -> {
      if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
        if (component.isShowing()) target.showNotify();
        else target.hideNotify();
      }
    });
  }

  private static final java.util.Map<Component, java.util.List<Activatable>> ourTargets = new java.util.WeakHashMap<>();

  private static void register(Component component, Activatable target) {
    synchronized (ourTargets) {
      ourTargets.computeIfAbsent(component, k -> new java.util.ArrayList<>()).add(target);
    }
  }

  private static java.util.List<Activatable> targetsWithin(Component root) {
    java.util.List<Activatable> result = new java.util.ArrayList<>();
    synchronized (ourTargets) {
      for (java.util.Map.Entry<Component, java.util.List<Activatable>> entry : ourTargets.entrySet()) {
        Component c = entry.getKey();
        if (c == root || root instanceof java.awt.Container && javax.swing.SwingUtilities.isDescendingFrom(c, root)) {
          result.addAll(entry.getValue());
        }
      }
    }
    return result;
  }

  /** The root and the components within it are now shown. */
  public static void showNotify(Component root) {
    for (Activatable target : targetsWithin(root)) target.showNotify();
  }

  public static void hideNotify(Component root) {
    for (Activatable target : targetsWithin(root)) target.hideNotify();
  }

  /** Tells the target of the component's first showing only. */
  public static class Once extends UiNotifyConnector {
    public Once(Component component, Activatable target) {
      super(component, new Activatable() {
        private boolean myShown;

        @Override
        public void showNotify() {
          if (!myShown) {
            myShown = true;
            target.showNotify();
          }
        }

        @Override
        public void hideNotify() {
        }
      });
    }
  }

  /** Runs the runnable once, when the component is first shown. */
  public static void doWhenFirstShown(Component component, Runnable runnable) {
    new UiNotifyConnector(component, new Activatable() {
      private boolean myDone;

      @Override
      public void showNotify() {
        if (!myDone) {
          myDone = true;
          runnable.run();
        }
      }

      @Override
      public void hideNotify() {
      }
    });
  }
}

// Stand-in for the host's connector of a component's show/hide to an Activatable: hiding is the component's removal from its parent.
package com.intellij.util.ui.update;

import java.awt.Component;
import java.awt.event.HierarchyEvent;

public class UiNotifyConnector {
  public UiNotifyConnector(Component component, Activatable target) {
    component.addHierarchyListener(e -> {
      if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
        if (component.isShowing()) target.showNotify();
        else target.hideNotify();
      }
    });
  }
}

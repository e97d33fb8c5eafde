// Stand-in for the host's tab strip of run consoles: a Swing panel holding the tabs' components; one tab is selected.
package com.intellij.execution.ui.layout.impl;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.ui.tabs.JBTabsPresentation;
import com.intellij.ui.tabs.TabInfo;

import java.awt.CardLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class JBRunnerTabs extends JPanel {
  private final List<TabInfo> myTabs = new ArrayList<>();
  private final JBTabsPresentation myPresentation = new JBTabsPresentation() {
  };
  private TabInfo mySelected;

  public JBRunnerTabs(Project project, ActionManager actionManager, IdeFocusManager focusManager, Disposable parent) {
    super(new CardLayout());
  }

  public JBTabsPresentation getPresentation() {
    return myPresentation;
  }

  public void setNavigationActionsEnabled(boolean enabled) {
  }

  public void setTabDraggingEnabled(boolean enabled) {
  }

  public JComponent getComponent() {
    return this;
  }

  /** Adds the tab; the first tab added is selected. */
  public TabInfo addTab(TabInfo info) {
    if (myTabs.contains(info)) return info;
    myTabs.add(info);
    if (info.getComponent() != null) add(info.getComponent(), String.valueOf(System.identityHashCode(info)));
    if (mySelected == null) mySelected = info;
    return info;
  }

  public void removeTab(TabInfo info) {
    if (!myTabs.remove(info)) return;
    if (info.getComponent() != null) remove(info.getComponent());
    if (mySelected == info) mySelected = myTabs.isEmpty() ? null : myTabs.get(0);
  }

  public void select(TabInfo info, boolean requestFocus) {
    // Only records the selection: the panel's card is not switched and focus is never requested,
    // while the host's tabs show the selected tab.
    if (myTabs.contains(info)) mySelected = info;
  }

  public TabInfo getSelectedInfo() {
    return mySelected;
  }

  public int getTabCount() {
    return myTabs.size();
  }
}

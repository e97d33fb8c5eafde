// Stand-in for the host's tab list shown as a tabbed pane: the pane holds the manager's tabs as they are when it is asked for.
package com.intellij.ui.content;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class TabbedPaneContentUI implements ContentUI {
  private final JTabbedPane myTabs;
  private ContentManager myManager;

  public TabbedPaneContentUI(int tabPlacement) {
    myTabs = new JTabbedPane(tabPlacement);
  }

  @Override
  public void setManager(ContentManager manager) {
    myManager = manager;
  }

  @Override
  public JComponent getComponent() {
    myTabs.removeAll();
    for (Content content : myManager.getContents()) myTabs.addTab(content.getDisplayName(), content.getComponent());
    return myTabs;
  }
}

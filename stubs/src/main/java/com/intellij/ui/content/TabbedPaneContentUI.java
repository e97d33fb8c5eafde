// Stand-in for the host's tab list shown as a tabbed pane: an empty panel.
package com.intellij.ui.content;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class TabbedPaneContentUI implements ContentUI {
  private final JPanel myComponent = new JPanel();

  public TabbedPaneContentUI(int tabPlacement) {
  }

  @Override
  public JComponent getComponent() {
    return myComponent;
  }
}

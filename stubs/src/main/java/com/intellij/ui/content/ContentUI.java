// Stand-in for the host's way of showing a tab list: its component, over the manager whose tabs it shows.
package com.intellij.ui.content;

import javax.swing.JComponent;

public interface ContentUI {
  void setManager(ContentManager manager);

  JComponent getComponent();
}

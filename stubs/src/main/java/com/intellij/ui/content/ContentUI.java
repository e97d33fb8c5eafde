// Stand-in for the host's way of showing a tab list: its component.
package com.intellij.ui.content;

import javax.swing.JComponent;

public interface ContentUI {
  JComponent getComponent();
}

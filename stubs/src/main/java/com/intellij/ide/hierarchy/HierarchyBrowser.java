// Stand-in for the host's hierarchy browser handle: its component.
package com.intellij.ide.hierarchy;

import javax.swing.JComponent;

public interface HierarchyBrowser {
  JComponent getComponent();
}

// Stand-in for the host's tree action presentation.
package com.intellij.ide.util.treeView.smartTree;

import javax.swing.Icon;

public interface ActionPresentation {
  String getText();

  String getDescription();

  Icon getIcon();
}

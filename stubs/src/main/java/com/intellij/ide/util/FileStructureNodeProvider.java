// Stand-in for the host's file structure popup node provider.
package com.intellij.ide.util;

import com.intellij.ide.util.treeView.smartTree.NodeProvider;
import com.intellij.ide.util.treeView.smartTree.TreeElement;
import com.intellij.openapi.actionSystem.Shortcut;

public interface FileStructureNodeProvider<T extends TreeElement> extends NodeProvider<T> {
  String getCheckBoxText();

  Shortcut[] getShortcut();
}

// Stand-in for the host's file structure popup filter: a filter with a check box and shortcuts.
package com.intellij.ide.util;

import com.intellij.ide.util.treeView.smartTree.Filter;
import com.intellij.openapi.actionSystem.Shortcut;

public interface FileStructureFilter extends Filter {
  String getCheckBoxText();

  Shortcut[] getShortcut();
}

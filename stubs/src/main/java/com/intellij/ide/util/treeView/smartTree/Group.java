// Stand-in for the host's structure view group: a presentation over some of the elements.
package com.intellij.ide.util.treeView.smartTree;

import com.intellij.navigation.ItemPresentation;

import java.util.Collection;

public interface Group {
  ItemPresentation getPresentation();

  Collection<TreeElement> getChildren();
}

// Stand-in for the host's structure view model: the root element and the element at the editor's caret.
package com.intellij.ide.structureView;

public interface StructureViewModel {
  StructureViewTreeElement getRoot();

  default Object getCurrentEditorElement() {
    return null;
  }

  default com.intellij.ide.util.treeView.smartTree.Grouper[] getGroupers() {
    return new com.intellij.ide.util.treeView.smartTree.Grouper[0];
  }

  default com.intellij.ide.util.treeView.smartTree.Sorter[] getSorters() {
    return new com.intellij.ide.util.treeView.smartTree.Sorter[0];
  }

  default com.intellij.ide.util.treeView.smartTree.Filter[] getFilters() {
    return new com.intellij.ide.util.treeView.smartTree.Filter[0];
  }

  /** What the view asks of an element before it expands it. */
  interface ElementInfoProvider {
    boolean isAlwaysShowsPlus(StructureViewTreeElement element);

    boolean isAlwaysLeaf(StructureViewTreeElement element);
  }
}

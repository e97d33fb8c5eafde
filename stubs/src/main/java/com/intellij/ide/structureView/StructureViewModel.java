// Stand-in for the host's structure view model: the root element and the element at the editor's caret.
package com.intellij.ide.structureView;

public interface StructureViewModel {
  StructureViewTreeElement getRoot();

  default Object getCurrentEditorElement() {
    return null;
  }
}

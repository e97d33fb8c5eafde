// Stand-in for the host's tree-based structure view builder: the model of the view over an editor.
package com.intellij.ide.structureView;

import com.intellij.openapi.editor.Editor;

public abstract class TreeBasedStructureViewBuilder implements StructureViewBuilder {
  public abstract StructureViewModel createStructureViewModel(Editor editor);

  /** Whether the view shows its root (the file) as a node. */
  public boolean isRootNodeShown() {
    return true;
  }
}

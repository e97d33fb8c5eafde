// Stand-in for the host's file root node: a lazily parsed node (already parsed where it has no text).
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.tree.IElementType;
import com.intellij.util.CharTable;

public class FileElement extends LazyParseableElement {
  public FileElement(IElementType type) {
    super(type, null);
  }

  public FileElement(IElementType type, CharSequence text) {
    super(type, text);
  }

  public CharTable getCharTable() {
    return CharTable.IDENTITY;
  }
}

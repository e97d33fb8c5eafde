// Stand-in for the host's root node of an XML file.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

public class XmlFileElement extends FileElement {
  public XmlFileElement(IElementType type, CharSequence text) {
    super(type, text);
  }

  /** The role of a child node; no child has one here. */
  public int getChildRole(ASTNode child) {
    return 0;
  }
}

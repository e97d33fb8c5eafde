// Stand-in for the host's lazily parsed node: holds its text; its type parses the children when first asked for.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.tree.IElementType;

public class LazyParseableElement extends CompositeElement {
  private CharSequence myText;

  public LazyParseableElement(IElementType type, CharSequence text) {
    super(type);
    myText = text;
  }

  @Override
  protected void ensureParsed() {
    if (myText == null) return;
    myText = null;
    ASTNode first = ((ILazyParseableElementType)getElementType()).parseContents(this);
    if (first != null) rawAddChildren((TreeElement)first);
  }

  public boolean isParsed() {
    return myText == null;
  }

  @Override
  public CharSequence getChars() {
    return myText != null ? myText : super.getChars();
  }
}

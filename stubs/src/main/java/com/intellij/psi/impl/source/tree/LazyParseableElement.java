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

  private boolean myParsing;

  /** The text stays readable while its type parses it. */
  @Override
  protected void ensureParsed() {
    if (myText == null || myParsing) return;
    myParsing = true;
    ASTNode first;
    try {
      first = ((ILazyParseableElementType)getElementType()).parseContents(this);
    }
    finally {
      myParsing = false;
    }
    myText = null;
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

// Stand-in for the host's tree node factory: a language's registered factory (extension com.intellij.lang.ast.factory) may make its own nodes; null means the default node.
package com.intellij.lang;

import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

public abstract class ASTFactory {
  public LazyParseableElement createLazy(ILazyParseableElementType type, CharSequence text) {
    return null;
  }

  public CompositeElement createComposite(IElementType type) {
    return null;
  }

  public LeafElement createLeaf(IElementType type, CharSequence text) {
    return null;
  }
}

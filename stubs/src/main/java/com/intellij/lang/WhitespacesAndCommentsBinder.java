// Stand-in for the host's edge binder: which of the whitespace and comment tokens at a node's edge belong to it.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

import java.util.List;

public interface WhitespacesAndCommentsBinder {
  interface TokenTextGetter {
    CharSequence get(int i);
  }

  /** The index in the tokens where the node's edge lies: 0 takes them all in on the left edge, none on the right one. */
  int getEdgePosition(List<IElementType> tokens, boolean atStreamEdge, TokenTextGetter getter);
}

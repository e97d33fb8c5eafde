package com.intellij.psi.jsp;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Key;
import com.intellij.psi.jsp.el.ELElementTypes;
import com.intellij.psi.tree.IElementType;

/**
 * EL node types by the names JSP code uses for them.
 */
public interface ELElementType {
  IElementType JSP_EL_LITERAL = ELElementTypes.EL_LITERAL_EXPRESSION;
  /** On the builder that parses an EL node lazily: the node being parsed. */
  Key<ASTNode> ourContextNodeKey = Key.create("EL context node");
}

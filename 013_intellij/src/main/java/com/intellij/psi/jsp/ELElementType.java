package com.intellij.psi.jsp;

import com.intellij.psi.jsp.el.ELElementTypes;
import com.intellij.psi.tree.IElementType;

/**
 * EL node types by the names JSP code uses for them.
 */
public interface ELElementType {
  IElementType JSP_EL_LITERAL = ELElementTypes.EL_LITERAL_EXPRESSION;
}

/*
 * Defines three composite node types for Nashorn syntax; each builds its PSI from the node, so
 * heredocs and exec strings become ordinary literal expressions and the Nashorn argument list an
 * ordinary argument list.
 */
package com.intellij.lang.javascript.nashorn;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSCompositeElementType;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.impl.JSArgumentListImpl;
import com.intellij.lang.javascript.psi.impl.JSLiteralExpressionImpl;
import com.intellij.psi.tree.IElementType;

/**
 * Node types of the Nashorn scripting additions: heredocs, exec strings, and argument lists that
 * take a trailing object literal.
 */
public interface NashornJSElementTypes {
  IElementType HEREDOC = new JSCompositeElementType("HEREDOC") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSLiteralExpressionImpl(node);
    }
  };
  IElementType EXEC_STRING = new JSCompositeElementType("EXEC_STRING") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSLiteralExpressionImpl(node);
    }
  };
  /**
   * Named NASHORN_ARGUMENT_LIST to tell it apart in the tree, yet built as the standard
   * JSArgumentListImpl.
   */
  IElementType ARGUMENT_LIST = new JSCompositeElementType("NASHORN_ARGUMENT_LIST") {
    @Override
    public JSElement construct(ASTNode node) {
      return new JSArgumentListImpl(node);
    }
  };
}

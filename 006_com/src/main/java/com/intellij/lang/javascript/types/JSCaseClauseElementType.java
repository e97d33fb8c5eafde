package com.intellij.lang.javascript.types;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.JSCompositeElementType;
import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.impl.JSCaseClauseImpl;

/**
 * The node type of a case or default clause of a switch; JSElementTypes collects every such type.
 */
public class JSCaseClauseElementType extends JSCompositeElementType {
  public JSCaseClauseElementType() {
    super("CASE_CLAUSE");
  }

  @Override
  public JSElement construct(ASTNode node) {
    return new JSCaseClauseImpl(node);
  }
}

package com.intellij.freemarker.psi;

import com.intellij.lang.ASTNode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * "in namespace" ending an assign directive: the template the variables go to.
 */
public class FtlAssignmentNamespace extends FtlCompositeElement {
  public FtlAssignmentNamespace(@NotNull ASTNode astNode) {
    super(astNode);
  }

  @Nullable
  public FtlExpression getNamespaceExpression() {
    return findChildByClass(FtlExpression.class);
  }
}

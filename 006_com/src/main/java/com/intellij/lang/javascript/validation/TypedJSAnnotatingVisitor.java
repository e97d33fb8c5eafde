package com.intellij.lang.javascript.validation;

import com.intellij.lang.javascript.psi.JSBinaryExpression;
import com.intellij.lang.javascript.psi.JSConditionalExpression;
import com.intellij.lang.javascript.psi.JSPrefixExpression;

/**
 * Annotator of the typed dialects: beside the common checks, operands of arithmetic and the branches of a
 * conditional must fit the types expected of them.
 */
public class TypedJSAnnotatingVisitor extends JavaScriptAnnotatingVisitor {
  @Override
  public void visitJSBinaryExpression(JSBinaryExpression node) {
    ValidateTypesUtil.checkTypesInBinaryExpression(node, myProblemReporter);
  }

  @Override
  public void visitJSPrefixExpression(JSPrefixExpression node) {
    ValidateTypesUtil.checkNumericTypesInUnaryOperation(node.getOperationSign(), node.getExpression(), myTypeChecker);
  }

  @Override
  public void visitJSConditionalExpression(JSConditionalExpression node) {
    ValidateTypesUtil.checkTypesInConditionalExpr(node, myTypeChecker);
  }
}

/*
 * A function call EL node such as prefix:name(args). Its namespace and function name are its first
 * and second variable children, and its arguments sit in a parameter-list child. The parameter
 * list used by callers and the function name are derived by ELParserUtil.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.jsp.el.ELParserUtil;
import com.intellij.psi.jsp.el.ELFunctionCallExpression;
import com.intellij.psi.jsp.el.ELParameterList;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

public class ELFunctionCallExpressionImpl extends ELExpressionBase implements ELFunctionCallExpression {
  public ELFunctionCallExpressionImpl(ASTNode node) {
    super(node);
  }

  /** The variable before ':'. */
  @Override
  public ELVariable getNamespace() {
    // getChildOfType returns the first variable child, so this is null only when no variable child
    // exists.
    return PsiTreeUtil.getChildOfType(this, ELVariable.class);
  }

  /** The variable after ':'; null while it is missing. */
  @Override
  public ELVariable getMethod() {
    List<ELVariable> variables = PsiTreeUtil.getChildrenOfTypeAsList(this, ELVariable.class);
    // With only the namespace typed, e.g. fn:, the list holds one variable and null is returned.
    return variables.size() < 2 ? null : variables.get(1);
  }

  @Override
  public ELParameterList getELParameterList() {
    return PsiTreeUtil.getChildOfType(this, ELParameterList.class);
  }

  @Override
  public ELParameterList getParameterList() {
    // Unlike getELParameterList, this goes through the shared ELParserUtil helper that the
    // method-call node also uses.
    return ELParserUtil.getParameterList(this);
  }

  @Override
  public String getFunctionName() {
    return ELParserUtil.getFunctionName(this);
  }
}

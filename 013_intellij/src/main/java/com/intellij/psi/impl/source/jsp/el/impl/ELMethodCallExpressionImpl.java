/*
 * A method call EL node such as a.b(c). The first expression child and the argument list are read
 * as direct children. The qualifier, the method variable, the parameter list used by callers and
 * the function name are derived by ELParserUtil.
 */
package com.intellij.psi.impl.source.jsp.el.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.jsp.el.ELParserUtil;
import com.intellij.psi.jsp.el.ELExpression;
import com.intellij.psi.jsp.el.ELMethodCallExpression;
import com.intellij.psi.jsp.el.ELParameterList;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.util.PsiTreeUtil;

public class ELMethodCallExpressionImpl extends ELExpressionBase implements ELMethodCallExpression {
  public ELMethodCallExpressionImpl(ASTNode node) {
    super(node);
  }

  @Override
  public ELExpression getELExpression() {
    // Returns the first direct expression child, or null if none was parsed.
    return PsiTreeUtil.getChildOfType(this, ELExpression.class);
  }

  @Override
  public ELParameterList getELParameterList() {
    return PsiTreeUtil.getChildOfType(this, ELParameterList.class);
  }

  @Override
  public ELParameterList getParameterList() {
    return ELParserUtil.getParameterList(this);
  }

  @Override
  public ELExpression getQualifier() {
    // The qualifier is derived from the node's structure, not taken from a stored child.
    return ELParserUtil.getQualifier(this);
  }

  @Override
  public ELVariable getMethod() {
    return ELParserUtil.getMethod(this);
  }

  @Override
  public String getFunctionName() {
    // Uses the same ELParserUtil helper as the function-call node, so both call kinds name their
    // target the same way.
    return ELParserUtil.getFunctionName(this);
  }
}

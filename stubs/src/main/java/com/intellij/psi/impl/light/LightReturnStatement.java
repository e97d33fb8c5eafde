// Stand-in for the host's Java return statement, in memory.
package com.intellij.psi.impl.light;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiExpression;
import com.intellij.psi.PsiReturnStatement;

/**
 * A return statement holding one value, whose copy also copies that value; its text reads "return
 * v;".
 */
public class LightReturnStatement extends LightElement implements PsiReturnStatement {
  private final LightElement myValue;

  public LightReturnStatement(LightElement value) {
    super(null);
    myValue = value;
    value.setParent(this);
  }

  @Override
  public PsiExpression getReturnValue() {
    return (PsiExpression)myValue;
  }

  @Override
  public PsiElement[] getChildren() {
    return new PsiElement[]{myValue};
  }

  @Override
  public String getText() {
    return "return " + myValue.getText() + ";";
  }

  @Override
  public LightReturnStatement copy() {
    return new LightReturnStatement((LightElement)myValue.copy());
  }
}

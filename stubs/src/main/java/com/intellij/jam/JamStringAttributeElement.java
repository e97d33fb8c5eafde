// Stand-in for the host's JAM string attribute of an annotation: the literal written (none where the attribute is absent) and its value.
package com.intellij.jam;

import com.intellij.psi.PsiLiteralExpression;

public class JamStringAttributeElement<T> {
  private final PsiLiteralExpression myLiteral;

  public JamStringAttributeElement(PsiLiteralExpression literal) {
    myLiteral = literal;
  }

  public PsiLiteralExpression getPsiLiteral() {
    return myLiteral;
  }

  public String getStringValue() {
    Object value = myLiteral == null ? null : myLiteral.getValue();
    return value instanceof String ? (String)value : null;
  }
}

// Stand-in for the host's JAM string attribute of an annotation: the literal written (none where the attribute is absent), its text and the value its converter reads from it.
package com.intellij.jam;

import com.intellij.psi.PsiLiteralExpression;

public class JamStringAttributeElement<T> {
  private final PsiLiteralExpression myLiteral;
  private final JamConverter<T> myConverter;

  public JamStringAttributeElement(PsiLiteralExpression literal) {
    this(literal, null);
  }

  public JamStringAttributeElement(PsiLiteralExpression literal, JamConverter<T> converter) {
    myLiteral = literal;
    myConverter = converter;
  }

  public com.intellij.psi.PsiAnnotationMemberValue getPsiElement() {
    return myLiteral;
  }

  /** The value the converter reads from the text; null without a converter or a text. */
  public T getValue() {
    String s = getStringValue();
    return myConverter == null || s == null ? null : myConverter.fromString(s, this);
  }

  public PsiLiteralExpression getPsiLiteral() {
    return myLiteral;
  }

  public String getStringValue() {
    Object value = myLiteral == null ? null : myLiteral.getValue();
    return value instanceof String ? (String)value : null;
  }
}

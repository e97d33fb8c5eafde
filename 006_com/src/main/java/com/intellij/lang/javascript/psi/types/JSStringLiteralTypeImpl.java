/*
 * Stores a string literal without its quotes and prints it wrapped in double quotes, the same in
 * every text format.
 */
package com.intellij.lang.javascript.psi.types;

/**
 * A TypeScript string literal type such as "click".
 */
public class JSStringLiteralTypeImpl extends JSTypeBaseImpl {
  private final String myLiteral;

  public JSStringLiteralTypeImpl(String literal, JSTypeSource source) {
    super(source);
    myLiteral = literal;
  }

  public String getLiteral() {
    return myLiteral;
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    return "\"" + myLiteral + "\"";
  }
}

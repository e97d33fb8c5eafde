/*
 * Array type wrapping an element type that may be null, shown as "*". An element type of number
 * gives "number[]" in TypeScript or presentable text and "Array.<number>" otherwise.
 * acceptChildren passes the visitor on to the element type.
 */
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;

/**
 * An array of one element type: T[] in TypeScript, Array.<T> elsewhere.
 */
public class JSArrayTypeImpl extends JSTypeBaseImpl {
  private final JSType myType;

  public JSArrayTypeImpl(JSType type, JSTypeSource source) {
    super(source);
    myType = type;
  }

  public JSType getType() {
    return myType;
  }

  @Override
  public String getTypeText(TypeTextFormat format) {
    String element = myType == null ? "*" : myType.getTypeText(format);
    return isTypeScript() || format == TypeTextFormat.PRESENTABLE ? element + "[]" : "Array.<" + element + ">";
  }

  @Override
  public void acceptChildren(JSRecursiveTypeVisitor visitor) {
    if (myType != null) myType.accept(visitor);
  }
}

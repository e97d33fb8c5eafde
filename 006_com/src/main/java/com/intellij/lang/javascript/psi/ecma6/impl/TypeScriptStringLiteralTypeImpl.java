/*
 * String-literal-type PSI whose inner text is the element's own text with the surrounding quotes
 * removed, so a type written as "abc" gives abc.
 */
package com.intellij.lang.javascript.psi.ecma6.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.javascript.psi.impl.JSElementImpl;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptStringLiteralType;

public class TypeScriptStringLiteralTypeImpl extends JSElementImpl implements TypeScriptStringLiteralType {
  public TypeScriptStringLiteralTypeImpl(ASTNode node) {
    super(node);
  }

  @Override
  public String getInnerText() {
    return com.intellij.openapi.util.text.StringUtil.stripQuotesAroundValue(getText());
  }
}

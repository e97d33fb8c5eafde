package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;

public interface TypeScriptImportStatement extends JSStatement, JSNamedElement, JSAttributeListOwner {
  default JSReferenceExpression findReferenceExpression() {
    return null;
  }

  default String getQualifiedName() {
    return getName();
  }
}

package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSStatement;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;

public interface TypeScriptImportStatement extends JSStatement, JSNamedElement, JSAttributeListOwner {
  /** What is imported: the qualified name (import x = A.B) or the required module's string (import x = require("m")). */
  default JSExpression findReferenceExpression() {
    return null;
  }

  default String getQualifiedName() {
    return getName();
  }
}

/*
 * ES6 annotating visitor whose only addition runs the inherited checkReferences on each from
 * clause it visits.
 */
package com.intellij.lang.ecmascript6.validation;

import com.intellij.lang.ecmascript6.psi.ES6FromClause;
import com.intellij.lang.javascript.validation.JavaScriptAnnotatingVisitor;

public class ES6AnnotatingVisitor extends JavaScriptAnnotatingVisitor {
  @Override
  public void visitES6FromClause(final ES6FromClause fromClause) {
    checkReferences(fromClause);
  }
}

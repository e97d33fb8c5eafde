package com.intellij.sql.psi;

/**
 * An element whose names are looked up in the object a reference of it names.
 */
public interface SqlTargetContextProvider {
  SqlReferenceExpression getTargetContextExpression();
}

/*
 * A definition pointing to another object through one target reference.
 */
package com.intellij.sql.psi;

public interface SqlSynonymDefinition extends SqlDefinition {
  SqlReferenceExpression getTargetReference();
}

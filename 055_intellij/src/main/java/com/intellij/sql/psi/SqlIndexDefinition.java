/*
 * A table key definition; SqlVisitor visits it as a plain SQL element.
 */
package com.intellij.sql.psi;

public interface SqlIndexDefinition extends SqlTableKeyDefinition {
}

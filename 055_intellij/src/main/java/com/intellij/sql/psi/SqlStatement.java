/*
 * The shared supertype of the statement kinds, adding no members to SqlCompositeElement.
 */
package com.intellij.sql.psi;

public interface SqlStatement extends SqlCompositeElement {
}

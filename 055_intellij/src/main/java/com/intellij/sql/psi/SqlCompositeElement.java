/*
 * A non-leaf SQL tree element; it adds no members to SqlElement.
 */
package com.intellij.sql.psi;

public interface SqlCompositeElement extends SqlElement {
}

/*
 * A composite SQL tree element that adds no members of its own.
 */
package com.intellij.sql.psi;

public interface SqlBlockElement extends SqlCompositeElement {
}

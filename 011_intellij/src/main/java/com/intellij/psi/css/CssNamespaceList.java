/*
 * Groups namespace statements as one element and declares no members of its own.
 */
package com.intellij.psi.css;

public interface CssNamespaceList extends CssElement {
}

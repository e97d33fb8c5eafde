/*
 * Groups a stylesheet's @import statements.
 */
package com.intellij.psi.css;

public interface CssImportList extends CssElement {
  CssImport[] getImports();
}

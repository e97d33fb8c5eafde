/*
 * A declaration's or function's value, split into its CssTerm terms.
 */
package com.intellij.psi.css;

public interface CssTermList extends CssElement {
  CssTerm[] getTerms();
}

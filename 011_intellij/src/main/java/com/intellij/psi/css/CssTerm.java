/*
 * One term of a value, with its kind as a CssTermType.
 */
package com.intellij.psi.css;

public interface CssTerm extends CssElement {
  CssTermType getTermType();
}

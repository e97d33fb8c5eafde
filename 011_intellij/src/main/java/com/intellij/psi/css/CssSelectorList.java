/*
 * A ruleset's selector list, giving each of its selectors.
 */
package com.intellij.psi.css;

public interface CssSelectorList extends CssElement {
  CssSelector[] getSelectors();
}

/*
 * A ruleset: a selector list with its block of declarations.
 */
package com.intellij.psi.css;

public interface CssRuleset extends CssElement {
  CssRuleset[] EMPTY_ARRAY = new CssRuleset[0];

  CssSelectorList getSelectorList();

  CssBlock getBlock();

  String getPresentableText();
}

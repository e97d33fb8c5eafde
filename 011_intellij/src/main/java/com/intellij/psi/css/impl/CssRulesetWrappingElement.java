package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssRuleset;

/** An at-rule whose body holds rulesets (@supports, @document, ...). */
public interface CssRulesetWrappingElement {
  CssRuleset[] getRulesets();
}

/*
 * The rulesets and at-rules held in a stylesheet's ruleset list.
 */
package com.intellij.psi.css;

public interface CssRulesetList extends CssElement {
  CssRuleset[] getRulesets();

  CssRuleset[] getRulesets(boolean allMedias);

  CssAtRule[] getAtRules();
}

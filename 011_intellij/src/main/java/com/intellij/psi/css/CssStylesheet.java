/*
 * The root element of a stylesheet: its import list, ruleset list and rulesets.
 */
package com.intellij.psi.css;

import com.intellij.psi.PsiElement;

public interface CssStylesheet extends CssElement {
  CssRuleset[] getRulesets();

  CssRuleset[] getRulesets(boolean allMedias);

  CssImport[] getImports();

  CssImport[] getImports(boolean fromImportListOnly);

  CssImportList getImportList();

  CssRulesetList getRulesetList();

  /**
   * Adds the ruleset, placing it by the anchor.
   */
  void addRuleset(CssRuleset ruleset, PsiElement anchor);
}

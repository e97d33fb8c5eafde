package com.intellij.psi.css.actions.ruleset;

import com.intellij.psi.css.CssRuleset;

/** Told what a style creator made: the selector, and the ruleset (null where none was made). */
public interface CreateStyleCallback {
  void after(String newSelector, CssRuleset createdRuleset);
}

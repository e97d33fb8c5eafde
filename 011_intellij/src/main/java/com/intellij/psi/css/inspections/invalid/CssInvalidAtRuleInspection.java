package com.intellij.psi.css.inspections.invalid;

import com.intellij.psi.css.inspections.CssBaseInspection;

/**
 * The inspection of unknown at-rules, as dialects name it in their inspection filters. Its checks are not in the first
 * commit, so it reports nothing and is not registered.
 */
public class CssInvalidAtRuleInspection extends CssBaseInspection {
}

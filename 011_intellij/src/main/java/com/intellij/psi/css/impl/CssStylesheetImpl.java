/*
 * Lazily parsed stylesheet node that finds its import list and ruleset list among its children and
 * answers queries about their contents. Rulesets come from the ruleset list, or an empty array
 * when that list is absent. Imports come from the import list, and optionally from anywhere below
 * the stylesheet. New rulesets are inserted into the ruleset list.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssImport;
import com.intellij.psi.css.CssImportList;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssRulesetList;
import com.intellij.psi.css.CssStylesheet;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The stylesheet of a file or of a style tag: imports, namespaces and the ruleset list. */
public class CssStylesheetImpl extends CssLazyElementImpl implements CssStylesheet {
  public CssStylesheetImpl(CharSequence text) {
    this(text, CssElementTypes.CSS_STYLESHEET);
  }

  public CssStylesheetImpl(CharSequence text, IElementType type) {
    super(type, text);
  }

  @Override
  public CssImportList getImportList() {
    return PsiTreeUtil.getChildOfType(this, CssImportList.class);
  }

  @Override
  public CssRulesetList getRulesetList() {
    return PsiTreeUtil.getChildOfType(this, CssRulesetList.class);
  }

  @Override
  public CssRuleset[] getRulesets() {
    // Passes false as allMedias; what that selects is decided by the ruleset list.
    return getRulesets(false);
  }

  @Override
  public CssRuleset[] getRulesets(boolean allMedias) {
    CssRulesetList list = getRulesetList();
    return list == null ? CssRuleset.EMPTY_ARRAY : list.getRulesets(allMedias);
  }

  @Override
  public CssImport[] getImports() {
    // Defaults to the entries of the import list only.
    return getImports(true);
  }

  /** The imports of the import list; with fromImportListOnly false also those misplaced among the rulesets. */
  @Override
  public CssImport[] getImports(boolean fromImportListOnly) {
    List<CssImport> result = new ArrayList<>();
    CssImportList importList = getImportList();
    // The import list's entries come first, in their order. The deeper search then adds only
    // imports not already present, so an import inside the list does not appear twice.
    if (importList != null) Collections.addAll(result, importList.getImports());
    if (!fromImportListOnly) {
      for (CssImport cssImport : PsiTreeUtil.findChildrenOfType(this, CssImport.class)) {
        if (!result.contains(cssImport)) result.add(cssImport);
      }
    }
    return result.toArray(CssImport.EMPTY_ARRAY);
  }

  /** Adds the ruleset to the ruleset list, after the anchor (at the end where it is null). */
  @Override
  public void addRuleset(CssRuleset ruleset, PsiElement anchor) {
    CssRulesetList list = getRulesetList();
    // The stylesheet must already have a ruleset list, since the result of getRulesetList is used
    // here without a null check.
    if (anchor != null) list.addAfter(ruleset, anchor);
    else list.add(ruleset);
  }

  @Override
  public void accept(PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssStylesheet(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}

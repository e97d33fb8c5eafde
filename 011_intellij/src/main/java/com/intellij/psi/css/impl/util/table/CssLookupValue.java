package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermType;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.Arrays;
import java.util.List;

/** A grammar node for a kind of term (length, angle, colour, ...): it takes terms of its term types; completion offers its lookup. */
public class CssLookupValue extends CssPropertyValueImpl {
  private final List<CssTermType> myTermTypes;

  public CssLookupValue(Object lookup, CssTermType... termTypes) {
    super(lookup);
    myTermTypes = Arrays.asList(termTypes);
  }

  public CssLookupValue(Type type, CssTermType... termTypes) {
    super(type);
    myTermTypes = Arrays.asList(termTypes);
  }

  @Override
  public boolean isValueBelongs(PsiElement element) {
    CssTerm term = PsiTreeUtil.getParentOfType(element, CssTerm.class, false);
    return term != null && myTermTypes.contains(term.getTermType());
  }

  public List<CssTermType> getTermTypes() {
    return myTermTypes;
  }
}

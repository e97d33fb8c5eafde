/*
 * Grammar node for images: it carries a URI lookup for completion and accepts a term that is a URI
 * or starts with a function call.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.completion.UriUserLookup;
import com.intellij.psi.util.PsiTreeUtil;

/** An image: url(...) or an image function such as a gradient. */
public class CssImageValue extends CssPropertyValueImpl {
  public CssImageValue() {
    super(new UriUserLookup());
  }

  @Override
  public boolean isValueBelongs(PsiElement element) {
    CssTerm term = PsiTreeUtil.getParentOfType(element, CssTerm.class, false);
    // Any function counts here, since only the term's first child is examined.
    return term != null && (term.getTermType() == CssTermTypes.URI || term.getFirstChild() instanceof CssFunction);
  }
}

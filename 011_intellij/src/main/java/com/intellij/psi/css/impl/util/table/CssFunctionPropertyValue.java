/*
 * Represents a property value that matches a CSS function by name, compared after
 * CssPropertyUtil.getElementNameWithoutVendorPrefix. When optional, the plain name serves as the
 * completion lookup, and a bare identifier with that name also matches. Otherwise a
 * FunctionUserLookup is used, and only a function call matches.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssFunction;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.completion.FunctionUserLookup;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlToken;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssFunctionPropertyValue extends CssPropertyValueImpl {
  private final String myFunctionName;
  private final boolean myOptional;

  public CssFunctionPropertyValue(@NotNull String functionName, boolean optional) {
    super(optional ? (Object)functionName : new FunctionUserLookup(functionName));
    myFunctionName = functionName;
    myOptional = optional;
  }

  @Override
  public boolean isValueBelongs(@Nullable PsiElement element) {
    if (element == null) return false;

    // The term may be the element itself, since the search is not strict.
    CssTerm term = PsiTreeUtil.getParentOfType(element, CssTerm.class, false);
    if (term == null) return false;
    final PsiElement child = term.getFirstChild();
    // The term must hold exactly one child, so a function followed by anything else in the same
    // term is rejected.
    if (child == null || child.getNextSibling() != null) return false;
    if (child instanceof CssFunction) {
      final String functionName = ((CssFunction)child).getName();
      return myFunctionName.equals(CssPropertyUtil.getElementNameWithoutVendorPrefix(functionName));
    } else if (myOptional && child instanceof XmlToken && ((XmlToken) child).getTokenType() == CssElementTypes.CSS_IDENT) {
      final String functionName = child.getText();
      return functionName != null && myFunctionName.equals(CssPropertyUtil.getElementNameWithoutVendorPrefix(functionName));
    }

    return false;
  }


  public String getFunctionName() {
    return myFunctionName;
  }
}

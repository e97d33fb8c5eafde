/*
 * Grammar node with an empty value that accepts an element exactly when the generic font family
 * keyword group accepts it.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;

/** One of the generic font families (serif, sans-serif, ...). */
public class CssGenericFamilyNamePropertyValue extends CssPropertyValueImpl {
  private final CssPropertyValueImpl myFamilies = CssExpandedValue.createGenericFontFamilyValue();

  public CssGenericFamilyNamePropertyValue() {
    // Empty value, so completion adds no variant for this node itself.
    super("");
  }

  @Override
  public boolean isValueBelongs(PsiElement element) {
    return myFamilies.isValueBelongs(element);
  }
}

/*
 * Matches by delegating to the value tree of the property named by getRefName, looked up through
 * CssElementDescriptorFactory. The result is false when no name is set or when the lookup gives
 * anything but a CssPropertyDescriptorImpl.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssPropertyDescriptor;

/** Whatever the value of the property named by refname may be. */
public class CssReferencePropertyValue extends CssPropertyValueImpl {
  public CssReferencePropertyValue() {
    super("");
  }

  @Override
  public boolean isValueBelongs(PsiElement element) {
    CssPropertyDescriptor descriptor = getRefName() == null ? null : CssElementDescriptorFactory.getDescriptor(getRefName());
    return descriptor instanceof CssPropertyDescriptorImpl && ((CssPropertyDescriptorImpl)descriptor).getValue().isValueBelongs(element);
  }
}

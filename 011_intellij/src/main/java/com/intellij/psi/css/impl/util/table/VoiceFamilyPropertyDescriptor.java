/*
 * Treats every value of the property as valid for any element passed, so the parent class's
 * isValidValue is never consulted for it.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssPropertyInfo;

/** voice-family: any names are taken. */
public class VoiceFamilyPropertyDescriptor extends CssPropertyDescriptorImpl {
  public VoiceFamilyPropertyDescriptor(String propertyName, CssPropertyInfo[] infos) {
    super(propertyName, infos);
  }

  @Override
  public boolean isValidValue(PsiElement element) {
    return true;
  }
}

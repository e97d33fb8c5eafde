// Stand-in for the properties plug-in's property: plain.
package com.intellij.lang.properties;

import com.intellij.psi.PsiElement;

public interface IProperty {
  default String getUnescapedKey() {
    return null;
  }

  default PsiElement getPsiElement() {
    return null;
  }
}

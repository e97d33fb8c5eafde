// Stand-in for the host's PSI element that stands in no file's tree: user data only, the rest plain.
package com.intellij.psi.impl;

import com.intellij.navigation.ItemPresentation;
import com.intellij.navigation.NavigationItem;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;

public abstract class FakePsiElement extends UserDataHolderBase implements PsiElement, NavigationItem, ItemPresentation {
  @Override
  public String getPresentableText() {
    return null;
  }
}

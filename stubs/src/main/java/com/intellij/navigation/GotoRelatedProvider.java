// Stand-in for the host's Go to Related provider (extension com.intellij.gotoRelatedProvider): the items related to an element.
package com.intellij.navigation;

import com.intellij.psi.PsiElement;

import java.util.Collections;
import java.util.List;

public abstract class GotoRelatedProvider {
  public List<? extends GotoRelatedItem> getItems(PsiElement context) {
    return Collections.emptyList();
  }
}

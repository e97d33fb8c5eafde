// Stand-in for the host's target that stands for a named PSI element under another name: its name is the alias of the element's; renaming gives the element the new name.
package com.intellij.psi.targets;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiTarget;
import com.intellij.psi.impl.FakePsiElement;

public class AliasingPsiTarget extends FakePsiElement implements PsiTarget, PsiNamedElement {
  private final PsiNamedElement myElement;

  public AliasingPsiTarget(PsiNamedElement element) {
    myElement = element;
  }

  public String getNameAlias(String delegatePsiTargetName) {
    return delegatePsiTargetName;
  }

  @Override
  public String getName() {
    return getNameAlias(myElement.getName());
  }

  @Override
  public PsiElement getNavigationElement() {
    return myElement;
  }

  public AliasingPsiTarget setAliasName(String newAliasName) {
    return this;
  }

  protected void renameTargets(String newDelegateName) {
    myElement.setName(newDelegateName);
  }
}

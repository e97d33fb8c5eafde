package com.intellij.lang.aspectj.psi;

import com.intellij.psi.PsiMember;

/**
 * A member an aspect declares on another type.
 */
public interface PsiInterTypeDeclaration extends PsiMember {
  PsiAspect getAspect();
}

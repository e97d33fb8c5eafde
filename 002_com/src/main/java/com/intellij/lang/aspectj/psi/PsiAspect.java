/*
 * Models an aspect as a class that also lists its inter-type declarations.
 */
package com.intellij.lang.aspectj.psi;

import com.intellij.psi.PsiClass;

import java.util.List;

/**
 * An aspect declaration.
 */
public interface PsiAspect extends PsiClass {
  List<PsiInterTypeDeclaration> getInterTypeDeclarations();
}

package com.intellij.lang.aspectj.psi;

import com.intellij.psi.PsiJavaFile;

/**
 * An AspectJ source file.
 */
public interface PsiAspectJFile extends PsiJavaFile {
}

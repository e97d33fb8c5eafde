package com.intellij.javaee.util;

import com.intellij.psi.PsiElement;

/**
 * Helpers over the annotation (JAM) models.
 */
public class JamCommonUtil {
  /** The model object the element declares; none without a loaded annotation model. */
  public static Object getModelObject(PsiElement element) {
    return null;
  }

  /** Whether the file is a Java source file (not a page or other file that holds Java). */
  public static boolean isPlainJavaFile(PsiElement file) {
    return file instanceof com.intellij.psi.PsiJavaFile;
  }
}

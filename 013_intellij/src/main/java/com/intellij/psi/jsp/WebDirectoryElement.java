package com.intellij.psi.jsp;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/**
 * A file or directory by its path in a web application.
 */
public interface WebDirectoryElement extends PsiElement {
  /** The file the path names; null for a directory. */
  PsiFile getOriginalFile();
}

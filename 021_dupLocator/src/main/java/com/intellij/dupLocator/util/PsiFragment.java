/*
 * Holds the sibling elements of a hashed fragment and reads the file and language from the first
 * one. An empty array or a null first element gives null for both.
 */
package com.intellij.dupLocator.util;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.Nullable;

/**
 * A hashed piece of code: one or more sibling elements of one file.
 */
public class PsiFragment {
  private final PsiElement[] myElements;

  public PsiFragment(PsiElement... elements) {
    // The varargs array is stored as passed, so getElements returns that same array.
    myElements = elements;
  }

  public PsiElement[] getElements() {
    return myElements;
  }

  @Nullable
  public PsiFile getFile() {
    return myElements.length == 0 || myElements[0] == null ? null : myElements[0].getContainingFile();
  }

  @Nullable
  public Language getLanguage() {
    return myElements.length == 0 || myElements[0] == null ? null : myElements[0].getLanguage();
  }
}

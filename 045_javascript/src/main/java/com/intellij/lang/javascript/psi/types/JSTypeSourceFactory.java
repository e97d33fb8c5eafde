package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/**
 * Builds the type-origin record of a PSI element: its file is the scope, and the file's language
 * (TypeScript, ActionScript or else JavaScript) the source language.
 */
public class JSTypeSourceFactory {
  public static JSTypeSource createTypeSource(PsiElement element) {
    return createTypeSource(element, false);
  }

  public static JSTypeSource createTypeSource(PsiElement element, boolean isExplicitlyDeclared) {
    PsiFile file = element == null ? null : element instanceof PsiFile ? (PsiFile)element : element.getContainingFile();
    return new JSTypeSource(file, element, languageOf(file != null ? file : element), isExplicitlyDeclared);
  }

  private static JSTypeSource.SourceLanguage languageOf(PsiElement element) {
    for (Language language = element == null ? null : element.getLanguage(); language != null; language = language.getBaseLanguage()) {
      if ("TypeScript".equals(language.getID())) return JSTypeSource.SourceLanguage.TS;
      if ("ActionScript".equals(language.getID())) return JSTypeSource.SourceLanguage.AS;
    }
    return JSTypeSource.SourceLanguage.JS;
  }
}

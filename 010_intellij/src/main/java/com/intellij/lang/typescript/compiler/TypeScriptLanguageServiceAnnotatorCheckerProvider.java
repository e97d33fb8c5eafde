package com.intellij.lang.typescript.compiler;

import com.intellij.lang.javascript.ecmascript6.TypeScriptAnnotatorCheckerProvider;
import com.intellij.lang.typescript.compiler.languageService.TypeScriptLanguageServiceUtil;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

/**
 * Checks TypeScript files through the TypeScript language service, where the project's settings use
 * the service.
 */
public class TypeScriptLanguageServiceAnnotatorCheckerProvider extends TypeScriptAnnotatorCheckerProvider {
  @Override
  public boolean isAvailable(@NotNull PsiFile file) {
    return TypeScriptLanguageServiceUtil.isServiceEnabled(file.getProject());
  }
}

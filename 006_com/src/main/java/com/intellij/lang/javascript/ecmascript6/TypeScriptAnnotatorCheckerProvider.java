package com.intellij.lang.javascript.ecmascript6;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What checks a TypeScript file: the registered providers are asked in turn, the first available
 * for the file is its checker.
 */
public abstract class TypeScriptAnnotatorCheckerProvider {
  public static final ExtensionPointName<TypeScriptAnnotatorCheckerProvider> EP_NAME =
    ExtensionPointName.create("com.intellij.javascript.typeScriptAnnotatorCheckerProvider");

  public abstract boolean isAvailable(@NotNull PsiFile file);

  @Nullable
  public static TypeScriptAnnotatorCheckerProvider getCheckerProvider(@NotNull PsiFile file) {
    for (TypeScriptAnnotatorCheckerProvider provider : EP_NAME.getExtensions()) {
      if (provider.isAvailable(file)) return provider;
    }
    return null;
  }
}

package com.intellij.lang.javascript.completion;

import com.intellij.lang.LanguageExtension;
import com.intellij.psi.PsiElement;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Smart completion variants a language or framework supplies for an expression (extension
 * JavaScript.smartCompletionContributor, by language); the first that answers decides them.
 */
public class JSSmartCompletionContributor {
  public static final LanguageExtension<JSSmartCompletionContributor> INSTANCE =
    new LanguageExtension<JSSmartCompletionContributor>("JavaScript.smartCompletionContributor");

  /**
   * The variants for the expression, or null to leave it to the next contributor and the built-in rules.
   */
  @Nullable
  public List<Object> getSmartCompletionVariants(@NotNull PsiElement location) {
    return null;
  }
}

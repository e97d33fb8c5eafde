package com.intellij.lang.javascript.highlighting;

import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Decides how an element of JavaScript code is spell checked (extension JavaScript.spellcheckerProvider).
 */
public interface JSSpellcheckerProvider {
  /**
   * The tokenizer for the element, or null to leave it to the others.
   */
  @Nullable
  Tokenizer getTokenizer(@NotNull PsiElement element);
}

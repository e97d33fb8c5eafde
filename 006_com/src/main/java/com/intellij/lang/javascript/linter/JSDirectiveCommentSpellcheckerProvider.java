/*
 * Decides whether the spellchecker should skip a PSI element. Every element of a JSHint config
 * file, and each directive comment in a plain JavaScript file, gets the empty tokenizer, so no
 * words in them are checked. Returning null means this provider offers no tokenizer for the
 * element.
 */
package com.intellij.lang.javascript.linter;

import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.highlighting.JSSpellcheckerProvider;
import com.intellij.lang.javascript.linter.jshint.config.JSHintConfigFileUtil;
import com.intellij.lang.javascript.psi.util.JSDirectiveCommentUtil;
import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.Tokenizer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JSDirectiveCommentSpellcheckerProvider implements JSSpellcheckerProvider {
  @Override
  @Nullable
  public Tokenizer getTokenizer(@NotNull PsiElement element) {
    final PsiFile psiFile = element.getContainingFile();
    if (psiFile == null) {
      return null;
    }
    // This check comes before the comment test, so comments inside a JSHint config file are
    // skipped as well.
    if (JSHintConfigFileUtil.isJSHintConfigFile(psiFile)) {
      return SpellcheckingStrategy.EMPTY_TOKENIZER;
    }
    else if (psiFile.getFileType() == JavaScriptSupportLoader.JAVASCRIPT && element instanceof PsiComment) {
      PsiComment comment = (PsiComment)element;
      IElementType type = comment.getTokenType();
      if (JSDirectiveCommentUtil.isDirectiveCommentTokenType(type)) {
        // The token type only shows that a comment could be a directive. The text check confirms
        // it, so ordinary comments of that type are still spellchecked.
        boolean noSpellchecking = JSDirectiveCommentUtil.isDirectiveComment(comment.getText());
        if (noSpellchecking) {
          return SpellcheckingStrategy.EMPTY_TOKENIZER;
        }
      }
    }
    return null;
  }
}

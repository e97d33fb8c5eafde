// Stand-in for the spell checker's inspection: the words it would check in a file, as the strategy registered for the file's language tokenizes its leaves and its splitters split them (no dictionary here).
package com.intellij.spellchecker.inspections;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.lang.LanguageExtension;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.spellchecker.tokenizer.SpellcheckingStrategy;
import com.intellij.spellchecker.tokenizer.TokenConsumer;

import java.util.ArrayList;
import java.util.List;

public class SpellCheckingInspection extends LocalInspectionTool {
  private static final LanguageExtension<SpellcheckingStrategy> STRATEGIES = new LanguageExtension<>("com.intellij.spellchecker.support");

  @SuppressWarnings("unchecked")
  public static List<String> wordsToCheck(PsiFile file) {
    SpellcheckingStrategy strategy = STRATEGIES.forLanguage(file.getLanguage());
    List<String> words = new ArrayList<>();
    if (strategy == null) return words;
    TokenConsumer consumer = new TokenConsumer() {
      @Override
      public void consumeToken(PsiElement element, String text, boolean useRename, int offset, TextRange rangeToCheck, Splitter splitter) {
        splitter.split(text, rangeToCheck, range -> words.add(range.substring(text)));
      }
    };
    for (PsiElement leaf = PsiTreeUtil.firstChild(file); leaf != null; leaf = PsiTreeUtil.nextLeaf(leaf)) {
      strategy.getTokenizer(leaf).tokenize(leaf, consumer);
    }
    return words;
  }
}

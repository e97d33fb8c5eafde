// Stand-in for the host's spell-checking strategy (extension spellchecker.support): which tokenizer an element gets; comments are checked as text, other elements not.
package com.intellij.spellchecker.tokenizer;

import com.intellij.psi.PsiComment;
import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.inspections.PlainTextSplitter;

public class SpellcheckingStrategy {
  public static final Tokenizer EMPTY_TOKENIZER = new Tokenizer<PsiElement>() {
    @Override
    public void tokenize(PsiElement element, TokenConsumer consumer) {
    }
  };

  /** The element's whole text, split as plain text. */
  public static final Tokenizer<PsiElement> TEXT_TOKENIZER = new Tokenizer<PsiElement>() {
    @Override
    public void tokenize(PsiElement element, TokenConsumer consumer) {
      String text = element.getText();
      consumer.consumeToken(element, text, false, 0, new com.intellij.openapi.util.TextRange(0, text.length()), PlainTextSplitter.getInstance());
    }
  };

  public Tokenizer getTokenizer(PsiElement element) {
    return element instanceof PsiComment ? TEXT_TOKENIZER : EMPTY_TOKENIZER;
  }
}

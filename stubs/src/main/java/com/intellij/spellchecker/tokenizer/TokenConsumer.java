// Stand-in for the host's consumer of spell-check tokens: a range of an element's text and the splitter that finds its words.
package com.intellij.spellchecker.tokenizer;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.spellchecker.inspections.Splitter;

public abstract class TokenConsumer {
  public abstract void consumeToken(PsiElement element, String text, boolean useRename, int offset, TextRange rangeToCheck, Splitter splitter);
}

// Stand-in for the host's SpellcheckingStrategy: the tokenizer that hands no text to the spell checker.
package com.intellij.spellchecker.tokenizer;

public class SpellcheckingStrategy {
  public static final Tokenizer EMPTY_TOKENIZER = new Tokenizer();
}

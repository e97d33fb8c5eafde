// Stand-in for the host's SpellcheckingStrategy: plain.
package com.intellij.spellchecker.tokenizer;

public class SpellcheckingStrategy {
}

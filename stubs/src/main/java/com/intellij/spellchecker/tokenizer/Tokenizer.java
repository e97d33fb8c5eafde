// Stand-in for the host's Tokenizer: plain.
package com.intellij.spellchecker.tokenizer;

public class Tokenizer {
}

package com.intellij.lang.javascript.highlighting;

public interface JSSpellcheckerProvider {
}

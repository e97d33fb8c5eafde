// Stand-in for the host's LanguageCodeInsightActionHandler: plain.
package com.intellij.lang;

public interface LanguageCodeInsightActionHandler {
}

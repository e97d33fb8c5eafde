// Stand-in for the host's LanguageHtmlInlineScriptTokenTypesProvider: plain.
package com.intellij.lang;

public class LanguageHtmlInlineScriptTokenTypesProvider {
}

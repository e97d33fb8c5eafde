// Stand-in for the host's LanguageHtmlScriptContentProvider: plain.
package com.intellij.lang;

public class LanguageHtmlScriptContentProvider {
}

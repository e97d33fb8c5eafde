// Stand-in for the host's LookupElementPresentation: plain.
package com.intellij.codeInsight.lookup;

public class LookupElementPresentation {
}

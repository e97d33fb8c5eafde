// Stand-in for the host's LanguageFindUsages: plain.
package com.intellij.lang.findUsages;

public class LanguageFindUsages {
}

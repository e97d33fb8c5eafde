// Stand-in for the host's LanguageFolding: plain.
package com.intellij.lang.folding;

public class LanguageFolding {
}

// Stand-in for the host's LanguageAnnotators: plain.
package com.intellij.lang;

public class LanguageAnnotators {
}

// Stand-in for the host's LanguagePerFileMappings: plain.
package com.intellij.lang;

public abstract class LanguagePerFileMappings<T> {
}

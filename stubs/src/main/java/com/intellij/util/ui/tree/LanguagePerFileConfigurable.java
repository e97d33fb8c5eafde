// Stand-in for the host's LanguagePerFileConfigurable: plain.
package com.intellij.util.ui.tree;

public abstract class LanguagePerFileConfigurable<T> {
}

// Stand-in for the host's InjectedLanguageUtil: plain.
package com.intellij.psi.impl.source.tree.injected;

public class InjectedLanguageUtil {
}

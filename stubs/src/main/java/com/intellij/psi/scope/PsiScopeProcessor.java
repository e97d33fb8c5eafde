// Stand-in for the host's PsiScopeProcessor: plain.
package com.intellij.psi.scope;

public interface PsiScopeProcessor {
}

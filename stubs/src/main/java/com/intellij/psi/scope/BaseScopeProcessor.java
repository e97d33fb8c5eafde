// Stand-in for the host's base of scope processors: no hints, events ignored.
package com.intellij.psi.scope;

public abstract class BaseScopeProcessor implements PsiScopeProcessor {
}

// Stand-in for the host's BaseScopeProcessor: plain.
package com.intellij.psi.scope;

public abstract class BaseScopeProcessor {
}

// Stand-in for the host's ResolveResult: plain.
package com.intellij.psi;

public interface ResolveResult {
}

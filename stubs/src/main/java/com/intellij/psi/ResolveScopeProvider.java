// Stand-in for the host's ResolveScopeProvider: plain.
package com.intellij.psi;

public class ResolveScopeProvider {
}

// Stand-in for the host's ResolveState: plain.
package com.intellij.psi;

public class ResolveState {
}

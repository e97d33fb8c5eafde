// Stand-in for the host's ResolveCache: plain.
package com.intellij.psi.impl.source.resolve;

public class ResolveCache {
}

// Stand-in for the host's CachedValueProvider: plain.
package com.intellij.psi.util;

public interface CachedValueProvider<T> {
}

// Stand-in for the host's CachedValue: plain.
package com.intellij.psi.util;

public interface CachedValue<T> {
}

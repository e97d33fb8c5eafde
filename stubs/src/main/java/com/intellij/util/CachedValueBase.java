// Stand-in for the host's CachedValueBase: plain.
package com.intellij.util;

public class CachedValueBase<T> {
}

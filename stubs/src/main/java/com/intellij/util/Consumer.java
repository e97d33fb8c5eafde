// Stand-in for the host's Consumer: plain.
package com.intellij.util;

public interface Consumer<T> {
}

// Stand-in for the host's Computable: plain.
package com.intellij.openapi.util;

public interface Computable<T> {
}

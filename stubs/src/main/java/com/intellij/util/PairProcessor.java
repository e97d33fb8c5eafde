// Stand-in for the host's PairProcessor: plain.
package com.intellij.util;

public interface PairProcessor<S, T> {
}

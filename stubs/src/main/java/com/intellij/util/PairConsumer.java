// Stand-in for the host's PairConsumer: plain.
package com.intellij.util;

public interface PairConsumer<T, U> {
}

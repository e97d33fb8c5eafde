// Stand-in for the host's list that may be changed while others read it.
package com.intellij.util.containers;

public interface ConcurrentList<E> extends java.util.List<E> {
}

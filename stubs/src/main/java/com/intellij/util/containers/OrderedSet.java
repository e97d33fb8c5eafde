// Stand-in for the host's OrderedSet: plain.
package com.intellij.util.containers;

public class OrderedSet<T> {
}

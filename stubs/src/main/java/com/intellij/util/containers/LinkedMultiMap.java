// Stand-in for the host's multi-map in insertion order: the multi-map (which keeps that order).
package com.intellij.util.containers;

public class LinkedMultiMap<K, V> extends MultiMap<K, V> {
}

// Stand-in for the host's concurrent hash map: the JDK's.
package com.intellij.util.containers;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}

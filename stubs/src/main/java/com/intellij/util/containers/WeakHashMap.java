// Stand-in for the host's map of weakly held keys: the JDK's.
package com.intellij.util.containers;

public class WeakHashMap<K, V> extends java.util.WeakHashMap<K, V> {
}

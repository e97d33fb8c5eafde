// Stand-in for the host's map with softly held values: an ordinary hash map.
package com.intellij.util.containers;

public class SoftHashMap<K, V> extends java.util.HashMap<K, V> {
}

// Stand-in for the host's concurrent map with weakly held values: a concurrent map that holds its values strongly.
package com.intellij.util.containers;

import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentWeakValueHashMap<K, V> extends ConcurrentHashMap<K, V> {
}

// Stand-in for the vendor's own hash map: the JDK's.
package com.intellij.util.containers.hash;

public class HashMap<K, V> extends java.util.HashMap<K, V> {
}

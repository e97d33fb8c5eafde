// Stand-in for the host's deprecated hash map: the JDK's.
package com.intellij.util.containers;

public class HashMap<K, V> extends java.util.HashMap<K, V> {

  public HashMap() {
  }

  public HashMap(int initialCapacity) {
    super(initialCapacity);
  }
}

// Stand-in for the host's small list: the JDK's ArrayList.
package com.intellij.util;

public class SmartList<E> extends java.util.ArrayList<E> {
  public SmartList() {
  }

  public SmartList(E element) {
    add(element);
  }

  public SmartList(java.util.Collection<? extends E> elements) {
    super(elements);
  }

}

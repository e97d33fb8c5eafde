// Stand-in for the host's maker of new table rows.
package com.intellij.util.ui;

public interface ElementProducer<E> {
  E createElement();

  boolean canCreateElement();
}

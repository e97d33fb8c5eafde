// Stand-in for the database plug-in's family (the children of one kind): iterated, counted and searched in order.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicNode;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public interface Family<E extends BasicElement> extends BasicNode, Iterable<E> {
  default boolean isEmpty() {
    return !iterator().hasNext();
  }

  default Stream<E> stream() {
    return StreamSupport.stream(spliterator(), false);
  }

  default boolean hasChildren() {
    return !isEmpty();
  }

  /** The place of the element in the family from 0; -1 if it is none of it. */
  default int indexOf(Object element) {
    int i = 0;
    for (E e : this) {
      if (e == element) return i;
      i++;
    }
    return -1;
  }
}

// Stand-in for the older database model's family (the children of one kind): in order, made by name.
package com.intellij.dbm.common;

import com.intellij.database.model.basic.BasicElement;

public interface Family<E extends DbmObject> extends com.intellij.database.model.families.Family<BasicElement> {
  /** A new child of the name, added last. */
  E create(String name);

  default boolean isNotEmpty() {
    return !isEmpty();
  }

  default E first() {
    @SuppressWarnings("unchecked") E first = isEmpty() ? null : (E)iterator().next();
    return first;
  }
}

// Stand-in for the database plug-in's modifiable family of named children: plain.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

public interface ModNamingFamily<E extends BasicModElement> extends ModFamily<E>, NamingFamily<E> {
  /** The child of the name, made if there is none. */
  E createOrGet(String name);
}

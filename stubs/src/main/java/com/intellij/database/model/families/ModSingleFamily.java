// Stand-in for the database plug-in's modifiable family of one child at most (a package's body): plain.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

public interface ModSingleFamily<E extends BasicModElement> extends ModFamily<E> {
  /** The child, made if there is none. */
  E createOrGet();
}

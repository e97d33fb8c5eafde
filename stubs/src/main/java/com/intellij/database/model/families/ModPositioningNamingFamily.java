// Stand-in for the database plug-in's modifiable family of children at natural positions (columns, procedures of a group): plain.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

public interface ModPositioningNamingFamily<E extends BasicModElement> extends ModNamingFamily<E> {
  E getByNaturalPosition(short position);
}

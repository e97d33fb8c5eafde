// Stand-in for the database plug-in's modifiable family of children known by their object ids: plain.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

public interface ModIdentifyingFamily<E extends BasicModElement> extends ModNamingFamily<E> {
  E getByObjectId(int objectId);

  /** The child of the id, else the one of the name, else a new one: given the id and the name, no longer pending. */
  <T extends E> T renew(int objectId, String name);

  E getByObjectId(long objectId);

  E renew(long objectId, String name);
}

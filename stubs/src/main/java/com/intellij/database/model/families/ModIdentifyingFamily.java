// Stand-in for the database plug-in's modifiable family of children known by their object ids: plain.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

public interface ModIdentifyingFamily<E extends BasicModElement> extends ModNamingFamily<E> {
  E getByObjectId(int objectId);

  /** The child of the id (made anew if there is none), named and no longer pending. */
  <T extends E> T renew(int objectId, String name);
}

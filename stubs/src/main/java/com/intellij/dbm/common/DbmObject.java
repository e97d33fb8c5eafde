// Stand-in for the older database model's object: its place in the tree, kind, name and descriptions, plain.
package com.intellij.dbm.common;

import com.intellij.database.model.ObjectKind;

public interface DbmObject {
  Iterable<? extends DbmObject> getDbChildren();

  DbmObject getDbParent();

  ObjectKind getKind();

  String getNameOrNull();

  String identity(boolean includingSurrogate);

  String description(boolean full);
}

// Stand-in for the older database model's object: its place in the tree, kind, name, descriptions and families, plain.
package com.intellij.dbm.common;

import com.intellij.database.model.ObjectKind;

public interface DbmObject {
  Iterable<? extends DbmObject> getDbChildren();

  DbmObject getDbParent();

  ObjectKind getKind();

  String getNameOrNull();

  String identity(boolean includingSurrogate);

  String description(boolean full);

  /** The family of the object's children of the kind; null if it holds none of it. */
  default Family<? extends DbmObject> familyOf(ObjectKind kind) {
    return null;
  }
}

// Stand-in for the database plug-in's paths of model objects.
package com.intellij.database.util;

import com.intellij.database.model.DasObject;

public final class ObjectPaths {
  private ObjectPaths() {
  }

  /** The path of the object: its kind and name under its parent's path; null for no object. */
  public static ObjectPath of(DasObject object) {
    return object == null ? null : new ObjectPath(object.getKind(), object.getName(), of(object.getDasParent()));
  }
}

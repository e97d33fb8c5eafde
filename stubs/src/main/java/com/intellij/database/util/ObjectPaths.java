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

  /** The search path of the namespace; null for none. */
  public static SearchPath searchPathOf(com.intellij.database.model.DasNamespace namespace) {
    return namespace == null ? null : SearchPath.of(of(namespace));
  }

  /** The search path of the objects, in order; null for none. */
  public static SearchPath of(java.util.List<? extends DasObject> objects) {
    return SearchPath.of(com.intellij.util.containers.ContainerUtil.map(objects, ObjectPaths::of));
  }
}

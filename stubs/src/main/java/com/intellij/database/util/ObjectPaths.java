// Stand-in for the database plug-in's paths of model objects.
package com.intellij.database.util;

import com.intellij.database.model.DasObject;

import java.util.ArrayList;
import java.util.List;

public final class ObjectPaths {
  private ObjectPaths() {
  }

  /** The object's kind and the names of it and its parents, outermost first. */
  public static ObjectPath of(DasObject object) {
    List<String> names = new ArrayList<>();
    for (DasObject o = object; o != null; o = o.getDasParent()) names.add(0, o.getName());
    return new ObjectPath(object.getKind(), names);
  }
}

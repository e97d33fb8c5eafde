// Stand-in for the database plug-in's model helpers: a named child looked up in its element's family.
package com.intellij.database.model;

import com.intellij.database.model.basic.BasicElement;

public final class ModelFun {
  public static <E extends BasicElement> E findNamedChild(BasicElement parent, Class<E> clazz, ObjectKind kind, String name) {
    return parent.findChild(kind, name, clazz);
  }
}

// Stand-in for the database plug-in's collection helpers: whether two collections share an element.
package com.intellij.database.util.common;

import java.util.Collection;

public final class CollectionFun {
  public static boolean intersects(Collection<?> a, Collection<?> b) {
    for (Object o : a) if (b.contains(o)) return true;
    return false;
  }
}

// Stand-in for the database plug-in's search path of a session: the current namespace's path.
package com.intellij.database.util;

public final class SearchPath {
  /** The paths the names are looked up in, in order, the current one first. */
  public final java.util.List<ObjectPath> elements;

  private SearchPath(java.util.List<ObjectPath> elements) {
    this.elements = elements;
  }

  /** The search path of the namespace; null for none. */
  public static SearchPath of(ObjectPath current) {
    return current == null ? null : new SearchPath(java.util.List.of(current));
  }

  /** The search path of the namespaces in order; null for none. */
  public static SearchPath of(java.util.List<ObjectPath> elements) {
    return elements.isEmpty() ? null : new SearchPath(java.util.List.copyOf(elements));
  }

  public ObjectPath getCurrent() {
    return elements.get(0);
  }
}

// Stand-in for the database plug-in's search path of a session: the current namespace's path.
package com.intellij.database.util;

public final class SearchPath {
  private final ObjectPath myCurrent;

  private SearchPath(ObjectPath current) {
    myCurrent = current;
  }

  /** The search path of the namespace; null for none. */
  public static SearchPath of(ObjectPath current) {
    return current == null ? null : new SearchPath(current);
  }

  public ObjectPath getCurrent() {
    return myCurrent;
  }
}

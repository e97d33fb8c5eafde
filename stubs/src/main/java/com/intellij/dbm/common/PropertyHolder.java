// Stand-in for the older database model's holder of a property kept in a state of its own: the state as text.
package com.intellij.dbm.common;

public interface PropertyHolder {
  String exportState();

  /** Takes the state of its text (exportState's); a holder whose state is fixed keeps it. */
  default void importState(String state) {
  }
}

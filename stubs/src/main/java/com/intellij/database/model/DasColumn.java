// Stand-in for the database plug-in's column contract: plain.
package com.intellij.database.model;

public interface DasColumn extends DasTypedObject {
  boolean isNotNull();

  /** The default value's text: none known here. */
  default String getDefault() {
    return null;
  }
}

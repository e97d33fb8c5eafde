// Stand-in for the database plug-in's column contract: plain.
package com.intellij.database.model;

public interface DasColumn extends DasTypedObject {
  boolean isNotNull();
}

// Stand-in for the database plug-in's table key contract: plain.
package com.intellij.database.model;

public interface DasTableKey extends DasObject {
  boolean isPrimary();
}

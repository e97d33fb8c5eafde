// Stand-in for the database plug-in's index contract: plain.
package com.intellij.database.model;

public interface DasIndex extends DasObject {
  boolean isUnique();
}

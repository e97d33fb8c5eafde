// Stand-in for the persistence plug-in's description of a schema: plain.
package com.intellij.persistence.database;

public interface DatabaseSchemaInfo {
  default String getName() {
    return null;
  }
}

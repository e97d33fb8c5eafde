// Stand-in for the host's DatabaseSchemaInfo: plain.
package com.intellij.persistence.database;

public interface DatabaseSchemaInfo {
}

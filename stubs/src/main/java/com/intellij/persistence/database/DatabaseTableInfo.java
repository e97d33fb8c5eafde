// Stand-in for the host's DatabaseTableInfo: plain.
package com.intellij.persistence.database;

public interface DatabaseTableInfo {
}

// Stand-in for the host's DatabaseColumnInfo: plain.
package com.intellij.persistence.database;

public interface DatabaseColumnInfo {
}

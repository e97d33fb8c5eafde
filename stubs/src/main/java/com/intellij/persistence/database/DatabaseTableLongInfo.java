// Stand-in for the host's DatabaseTableLongInfo: plain.
package com.intellij.persistence.database;

public interface DatabaseTableLongInfo {
}

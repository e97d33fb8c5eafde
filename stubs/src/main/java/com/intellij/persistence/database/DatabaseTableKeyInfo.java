// Stand-in for the host's DatabaseTableKeyInfo: plain.
package com.intellij.persistence.database;

public interface DatabaseTableKeyInfo {
}

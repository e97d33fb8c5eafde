// Stand-in for the host's DatabaseTypedElementInfo: plain.
package com.intellij.persistence.database;

public interface DatabaseTypedElementInfo {
}

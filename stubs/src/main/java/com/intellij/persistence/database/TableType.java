// Stand-in for the host's TableType: plain.
package com.intellij.persistence.database;

public enum TableType {
}

// Stand-in for the persistence plug-in's kind of table: plain.
package com.intellij.persistence.database;

public enum TableType {
  TABLE, VIEW, SYSTEM_TABLE, SEQUENCE
}

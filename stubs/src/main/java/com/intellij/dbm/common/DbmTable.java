// Stand-in for the older database model's table: its foreign keys, plain.
package com.intellij.dbm.common;

public interface DbmTable {
  Iterable<? extends DbmForeignKey> getForeignKeys();
}

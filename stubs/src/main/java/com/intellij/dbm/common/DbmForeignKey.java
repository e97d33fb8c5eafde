// Stand-in for the older database model's foreign key: plain.
package com.intellij.dbm.common;

public interface DbmForeignKey {
  void resolve();
}

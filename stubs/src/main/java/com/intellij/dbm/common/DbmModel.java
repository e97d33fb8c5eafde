// Stand-in for the older database model: its root, its server kind and consistent reads, plain.
package com.intellij.dbm.common;

import org.jetbrains.dekaf.Rdbms;

public interface DbmModel {
  DbmRoot<?> getRoot();

  Rdbms getRdbms();

  void startConsistentRead();

  void finishConsistentRead();
}

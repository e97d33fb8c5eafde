// Stand-in for the older database model's synonym: its origin, plain.
package com.intellij.dbm.common;

public interface DbmSynonym {
  DbmReference getOrigin();
}

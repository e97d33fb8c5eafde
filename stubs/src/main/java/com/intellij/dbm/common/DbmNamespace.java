// Stand-in for the older database model's namespace: whether it is shown (and its content read), plain.
package com.intellij.dbm.common;

public interface DbmNamespace extends DbmObject {
  boolean isVisible();
}

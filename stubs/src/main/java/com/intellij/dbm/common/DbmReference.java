// Stand-in for the older database model's reference to another object: plain.
package com.intellij.dbm.common;

public interface DbmReference {
  Object resolveObject();
}

// Stand-in for the older database model's root object, plain.
package com.intellij.dbm.common;

public interface DbmRoot<C extends DbmObject> extends DbmObject {
}

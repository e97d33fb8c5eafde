package com.intellij.database.model.basic;

/**
 * A modifiable element the database knows by an object id.
 */
public interface BasicModIdentifiedElement extends BasicModElement {
  long getObjectId();
}

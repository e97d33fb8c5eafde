package com.intellij.persistence.model;

import com.intellij.persistence.model.helpers.PersistentObjectModelHelper;

/**
 * An entity, embeddable or mapped superclass.
 */
public interface PersistentObject {
  PersistentObjectModelHelper getObjectModelHelper();
}

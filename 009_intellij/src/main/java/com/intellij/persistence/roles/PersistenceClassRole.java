package com.intellij.persistence.roles;

import com.intellij.persistence.model.PersistentObject;

/**
 * What a class is to a persistence unit: a persistent object, or an entity listener.
 */
public interface PersistenceClassRole {
  PersistentObject getPersistentObject();

  Object getEntityListener();
}

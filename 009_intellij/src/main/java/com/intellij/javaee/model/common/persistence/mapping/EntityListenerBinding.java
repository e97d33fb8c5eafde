package com.intellij.javaee.model.common.persistence.mapping;

import com.intellij.persistence.model.PersistentEntityBase;

/**
 * One place an entity listener is bound: to an entity, or to all entities ("*").
 */
public interface EntityListenerBinding {
  PersistentEntityBase getTargetObject();

  String getEntityBaseClassName();

  void delete();
}

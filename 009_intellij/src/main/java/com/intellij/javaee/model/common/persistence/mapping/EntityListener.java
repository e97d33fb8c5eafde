package com.intellij.javaee.model.common.persistence.mapping;

import com.intellij.util.Processor;

/**
 * An entity listener class and the places it is bound.
 */
public interface EntityListener {
  boolean processEntityListenerBindings(Processor<EntityListenerBinding> processor);
}

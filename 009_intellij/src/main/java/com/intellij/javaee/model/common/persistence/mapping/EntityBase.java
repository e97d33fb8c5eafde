package com.intellij.javaee.model.common.persistence.mapping;

import com.intellij.persistence.model.PersistentEntityBase;

/**
 * A JPA entity or mapped superclass.
 */
public interface EntityBase extends PersistentEntityBase, PersistentObject {
}

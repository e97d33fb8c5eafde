package com.intellij.javaee.model.common.persistence.mapping;

/**
 * A JPA entity, embeddable or mapped superclass.
 */
public interface PersistentObject extends com.intellij.persistence.model.PersistentObject {
}

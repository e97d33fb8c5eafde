package com.intellij.jpa.model.annotations.mapping;

import com.intellij.javaee.model.common.persistence.mapping.EntityBase;

/**
 * An entity declared by annotations on its class.
 */
public abstract class EntityImpl implements EntityBase {
}

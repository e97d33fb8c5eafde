package com.intellij.persistence.model;

import com.intellij.javaee.model.common.CommonModelElement;

/**
 * A persistent attribute (field or property) of an entity.
 */
public interface PersistentAttribute extends CommonModelElement {
}

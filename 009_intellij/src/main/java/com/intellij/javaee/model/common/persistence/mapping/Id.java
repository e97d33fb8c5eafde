package com.intellij.javaee.model.common.persistence.mapping;

import com.intellij.persistence.model.PersistentAttribute;

/**
 * An id attribute.
 */
public interface Id extends PersistentAttribute {
}

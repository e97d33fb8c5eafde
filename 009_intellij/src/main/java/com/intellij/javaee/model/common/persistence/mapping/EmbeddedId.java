package com.intellij.javaee.model.common.persistence.mapping;

import com.intellij.persistence.model.PersistentAttribute;

/**
 * An embedded id attribute.
 */
public interface EmbeddedId extends PersistentAttribute {
}

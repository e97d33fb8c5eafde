package com.intellij.javaee.model.xml.persistence.mapping;

/**
 * An entity or mapped superclass of orm.xml.
 */
public interface EntityBase extends com.intellij.javaee.model.common.persistence.mapping.EntityBase,
                                    com.intellij.javaee.model.xml.CommonDomModelElement {
  EntityListeners getEntityListeners();
}

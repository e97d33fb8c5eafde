package com.intellij.jpa.model.xml.impl.mapping;

import com.intellij.javaee.model.xml.impl.BaseImpl;

/**
 * Implementation class of entities, embeddables and mapped superclasses of orm.xml.
 */
public abstract class PersistentObjectImpl extends BaseImpl implements com.intellij.javaee.model.common.persistence.mapping.PersistentObject {
}

package com.intellij.jpa.model.xml.impl.mapping;

import com.intellij.javaee.model.xml.impl.BaseImpl;
import com.intellij.javaee.model.xml.persistence.Persistence;

/**
 * Implementation class of the persistence.xml root.
 */
public abstract class PersistenceImpl extends BaseImpl implements Persistence {
}

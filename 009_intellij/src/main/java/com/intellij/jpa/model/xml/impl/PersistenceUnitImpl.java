package com.intellij.jpa.model.xml.impl;

import com.intellij.javaee.model.xml.impl.BaseImpl;
import com.intellij.javaee.model.xml.persistence.PersistenceUnit;

/**
 * Implementation class of a persistence unit.
 */
public abstract class PersistenceUnitImpl extends BaseImpl implements PersistenceUnit {
}

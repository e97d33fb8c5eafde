package com.intellij.persistence.diagram;

/**
 * What a persistence diagram shows of one unit U: its objects E with attributes A.
 */
public interface PersistenceDiagramSupport<U, E, A> {
}

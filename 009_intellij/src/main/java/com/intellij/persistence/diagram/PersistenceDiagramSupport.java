package com.intellij.persistence.diagram;

import java.util.List;

/**
 * What a persistence diagram shows of one unit U: its objects E with attributes A. The entities are the nodes, their
 * relationship attributes the edges, each to the entity it refers to.
 */
public interface PersistenceDiagramSupport<U, E, A> {
  List<E> getEntities(U unit);

  String getEntityName(E entity);

  List<A> getRelationshipAttributes(E entity);

  String getAttributeName(A attribute);

  /** The entity the relationship refers to; null where it refers to no entity. */
  E getTargetEntity(A attribute);
}

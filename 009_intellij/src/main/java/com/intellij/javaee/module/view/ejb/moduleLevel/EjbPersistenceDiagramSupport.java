package com.intellij.javaee.module.view.ejb.moduleLevel;

import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.common.JavaeeModelElement;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.persistence.diagram.PersistenceDiagramSupport;

/**
 * Persistence diagram of the entity beans of an EJB facet.
 */
public class EjbPersistenceDiagramSupport implements PersistenceDiagramSupport<EjbJar, EntityBean, JavaeeModelElement> {
  private final EjbFacet myFacet;

  public EjbPersistenceDiagramSupport(EjbFacet facet) {
    myFacet = facet;
  }

  public EjbFacet getFacet() {
    return myFacet;
  }
}

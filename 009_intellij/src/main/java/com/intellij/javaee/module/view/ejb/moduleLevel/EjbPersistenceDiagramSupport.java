package com.intellij.javaee.module.view.ejb.moduleLevel;

import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.model.common.JavaeeModelElement;
import com.intellij.javaee.model.common.ejb.EntityBean;
import com.intellij.javaee.model.xml.ejb.EjbJar;
import com.intellij.persistence.diagram.PersistenceDiagramSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Persistence diagram of the entity beans of an EJB facet, by their EJB names. The model holds no container-managed
 * relationships, so the beans have no relationship attributes.
 */
public class EjbPersistenceDiagramSupport implements PersistenceDiagramSupport<EjbJar, EntityBean, JavaeeModelElement> {
  private final EjbFacet myFacet;

  public EjbPersistenceDiagramSupport(EjbFacet facet) {
    myFacet = facet;
  }

  public EjbFacet getFacet() {
    return myFacet;
  }

  public List<EntityBean> getEntities(EjbJar unit) {
    return new ArrayList<EntityBean>(unit.getEnterpriseBeans().getEntities());
  }

  public String getEntityName(EntityBean entity) {
    return entity.getEjbName().getValue();
  }

  public List<JavaeeModelElement> getRelationshipAttributes(EntityBean entity) {
    return Collections.emptyList();
  }

  public String getAttributeName(JavaeeModelElement attribute) {
    return null;
  }

  public EntityBean getTargetEntity(JavaeeModelElement attribute) {
    return null;
  }
}

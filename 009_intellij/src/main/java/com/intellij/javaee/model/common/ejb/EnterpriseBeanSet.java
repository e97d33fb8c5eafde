package com.intellij.javaee.model.common.ejb;

import com.intellij.util.xml.DomElement;

import java.util.List;

/**
 * The beans of an EJB module.
 */
public interface EnterpriseBeanSet extends DomElement {
  List<? extends EnterpriseBean> getSessions();

  List<? extends EntityBean> getEntities();
}

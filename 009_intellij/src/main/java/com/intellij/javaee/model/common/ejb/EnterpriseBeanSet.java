package com.intellij.javaee.model.common.ejb;

import java.util.List;

/**
 * The beans of an EJB module.
 */
public interface EnterpriseBeanSet {
  List<? extends EnterpriseBean> getSessions();

  List<? extends EntityBean> getEntities();
}

package com.intellij.javaee.model.common.ejb;

import com.intellij.javaee.model.enums.CmpVersion;
import com.intellij.util.xml.GenericValue;

/**
 * An entity bean: for container-managed persistence ("Container"), its CMP version.
 */
public interface EntityBean extends EnterpriseBean {
  GenericValue<String> getPersistenceType();

  GenericValue<CmpVersion> getCmpVersion();
}

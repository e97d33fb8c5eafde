package com.intellij.javaee.model.common.ejb;

/**
 * Version of an EJB descriptor, oldest first.
 */
public enum EjbDescriptorVersion {
  EJB_VERSION_1_1, EJB_VERSION_2_0, EJB_VERSION_2_1, EJB_VERSION_3_0, EJB_VERSION_3_1
}

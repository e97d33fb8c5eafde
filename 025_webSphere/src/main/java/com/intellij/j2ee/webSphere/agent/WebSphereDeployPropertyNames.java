/*
 * Holds the deploy parameter key that tells whether an artifact includes an EJB facet.
 */
package com.intellij.j2ee.webSphere.agent;

import org.jetbrains.annotations.NonNls;

public interface WebSphereDeployPropertyNames {

  @NonNls String CONTAINS_EJB_FACET = "contains.ejb.facet";
}

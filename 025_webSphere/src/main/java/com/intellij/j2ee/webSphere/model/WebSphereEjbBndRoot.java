package com.intellij.j2ee.webSphere.model;

/**
 * The root of ibm-ejb-jar-bnd.xml, the EJB module bindings.
 */
public interface WebSphereEjbBndRoot extends WebSphereCommonRoot {
}

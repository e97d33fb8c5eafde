package com.intellij.j2ee.webSphere.model;

/**
 * The root of ibm-ejb-jar-ext-pme.xml, the EJB module programming model extensions.
 */
public interface WebSphereEjbExtPmeRoot extends WebSphereCommonRoot {
}

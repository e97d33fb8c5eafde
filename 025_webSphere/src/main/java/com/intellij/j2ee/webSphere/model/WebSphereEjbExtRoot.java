package com.intellij.j2ee.webSphere.model;

/**
 * The root of ibm-ejb-jar-ext.xml, the EJB module extensions.
 */
public interface WebSphereEjbExtRoot extends WebSphereCommonRoot {
}

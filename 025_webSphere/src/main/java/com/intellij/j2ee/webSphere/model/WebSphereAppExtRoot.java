package com.intellij.j2ee.webSphere.model;

/**
 * The root of ibm-application-ext.xml, the enterprise application extensions.
 */
public interface WebSphereAppExtRoot extends WebSphereCommonRoot {
}

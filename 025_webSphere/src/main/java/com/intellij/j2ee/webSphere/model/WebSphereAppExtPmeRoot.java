package com.intellij.j2ee.webSphere.model;

/**
 * The root of ibm-application-ext-pme.xml, the enterprise application programming model extensions.
 */
public interface WebSphereAppExtPmeRoot extends WebSphereCommonRoot {
}

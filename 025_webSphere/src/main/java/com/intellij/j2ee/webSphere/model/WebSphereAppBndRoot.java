package com.intellij.j2ee.webSphere.model;

/**
 * The root of ibm-application-bnd.xml, the enterprise application bindings.
 */
public interface WebSphereAppBndRoot extends WebSphereCommonRoot {
}

package com.intellij.j2ee.webSphere.model;

/**
 * The root of ibm-web-bnd.xml, the web application bindings.
 */
public interface WebSphereWebBndRoot extends WebSphereCommonRoot {
}

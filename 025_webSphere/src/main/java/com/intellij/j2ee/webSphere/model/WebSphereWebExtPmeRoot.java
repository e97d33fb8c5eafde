package com.intellij.j2ee.webSphere.model;

/**
 * The root of ibm-web-ext-pme.xml, the web application programming model extensions.
 */
public interface WebSphereWebExtPmeRoot extends WebSphereCommonRoot {
}

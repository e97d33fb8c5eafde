package com.intellij.j2ee.webSphere.model;

import com.intellij.javaee.model.xml.JavaeeDomModelElement;

/**
 * The root element of a WebSphere binding or extension descriptor (ibm-web-bnd.xml and the like).
 */
public interface WebSphereCommonRoot extends JavaeeDomModelElement {
}

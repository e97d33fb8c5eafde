package com.intellij.j2ee.webSphere.descriptor;

import com.intellij.j2ee.webSphere.model.WebSphereEjbBndRoot;
import com.intellij.util.xml.DomFileDescription;

/**
 * The DOM of ibm-ejb-jar-bnd.xml (the EJB module bindings), whose root tag is ejb-jar-bnd.
 */
public class WebSphereEjbBndDescriptor extends DomFileDescription<WebSphereEjbBndRoot> {
  public WebSphereEjbBndDescriptor() {
    super(WebSphereEjbBndRoot.class, "ejb-jar-bnd");
  }
}

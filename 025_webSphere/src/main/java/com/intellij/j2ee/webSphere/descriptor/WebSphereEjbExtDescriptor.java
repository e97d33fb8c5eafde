package com.intellij.j2ee.webSphere.descriptor;

import com.intellij.j2ee.webSphere.model.WebSphereEjbExtRoot;
import com.intellij.util.xml.DomFileDescription;

/**
 * The DOM of ibm-ejb-jar-ext.xml (the EJB module extensions), whose root tag is ejb-jar-ext.
 */
public class WebSphereEjbExtDescriptor extends DomFileDescription<WebSphereEjbExtRoot> {
  public WebSphereEjbExtDescriptor() {
    super(WebSphereEjbExtRoot.class, "ejb-jar-ext");
  }
}

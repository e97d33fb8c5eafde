package com.intellij.j2ee.webSphere.descriptor;

import com.intellij.j2ee.webSphere.model.WebSphereEjbExtPmeRoot;
import com.intellij.util.xml.DomFileDescription;

/**
 * The DOM of ibm-ejb-jar-ext-pme.xml (the EJB module programming model extensions), whose root tag is ejb-jar-ext-pme.
 */
public class WebSphereEjbExtPmeDescriptor extends DomFileDescription<WebSphereEjbExtPmeRoot> {
  public WebSphereEjbExtPmeDescriptor() {
    super(WebSphereEjbExtPmeRoot.class, "ejb-jar-ext-pme");
  }
}

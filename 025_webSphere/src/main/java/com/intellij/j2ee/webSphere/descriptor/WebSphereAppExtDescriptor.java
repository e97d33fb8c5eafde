package com.intellij.j2ee.webSphere.descriptor;

import com.intellij.j2ee.webSphere.model.WebSphereAppExtRoot;
import com.intellij.util.xml.DomFileDescription;

/**
 * The DOM of ibm-application-ext.xml (the enterprise application extensions), whose root tag is application-ext.
 */
public class WebSphereAppExtDescriptor extends DomFileDescription<WebSphereAppExtRoot> {
  public WebSphereAppExtDescriptor() {
    super(WebSphereAppExtRoot.class, "application-ext");
  }
}

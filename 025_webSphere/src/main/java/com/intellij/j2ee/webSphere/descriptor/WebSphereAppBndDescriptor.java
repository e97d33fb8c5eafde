package com.intellij.j2ee.webSphere.descriptor;

import com.intellij.j2ee.webSphere.model.WebSphereAppBndRoot;
import com.intellij.util.xml.DomFileDescription;

/**
 * The DOM of ibm-application-bnd.xml (the enterprise application bindings), whose root tag is application-bnd.
 */
public class WebSphereAppBndDescriptor extends DomFileDescription<WebSphereAppBndRoot> {
  public WebSphereAppBndDescriptor() {
    super(WebSphereAppBndRoot.class, "application-bnd");
  }
}

package com.intellij.j2ee.webSphere.descriptor;

import com.intellij.j2ee.webSphere.model.WebSphereWebBndRoot;
import com.intellij.util.xml.DomFileDescription;

/**
 * The DOM of ibm-web-bnd.xml (the web application bindings), whose root tag is web-bnd.
 */
public class WebSphereWebBndDescriptor extends DomFileDescription<WebSphereWebBndRoot> {
  public WebSphereWebBndDescriptor() {
    super(WebSphereWebBndRoot.class, "web-bnd");
  }
}

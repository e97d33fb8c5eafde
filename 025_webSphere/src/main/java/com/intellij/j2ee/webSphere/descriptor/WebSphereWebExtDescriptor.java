package com.intellij.j2ee.webSphere.descriptor;

import com.intellij.j2ee.webSphere.model.WebSphereWebExtRoot;
import com.intellij.util.xml.DomFileDescription;

/**
 * The DOM of ibm-web-ext.xml (the web application extensions), whose root tag is web-ext.
 */
public class WebSphereWebExtDescriptor extends DomFileDescription<WebSphereWebExtRoot> {
  public WebSphereWebExtDescriptor() {
    super(WebSphereWebExtRoot.class, "web-ext");
  }
}

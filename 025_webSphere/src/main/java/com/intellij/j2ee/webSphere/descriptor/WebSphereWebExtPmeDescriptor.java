package com.intellij.j2ee.webSphere.descriptor;

import com.intellij.j2ee.webSphere.model.WebSphereWebExtPmeRoot;
import com.intellij.util.xml.DomFileDescription;

/**
 * The DOM of ibm-web-ext-pme.xml (the web application programming model extensions), whose root tag is web-ext-pme.
 */
public class WebSphereWebExtPmeDescriptor extends DomFileDescription<WebSphereWebExtPmeRoot> {
  public WebSphereWebExtPmeDescriptor() {
    super(WebSphereWebExtPmeRoot.class, "web-ext-pme");
  }
}

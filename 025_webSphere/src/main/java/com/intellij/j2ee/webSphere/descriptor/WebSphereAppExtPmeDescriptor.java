package com.intellij.j2ee.webSphere.descriptor;

import com.intellij.j2ee.webSphere.model.WebSphereAppExtPmeRoot;
import com.intellij.util.xml.DomFileDescription;

/**
 * The DOM of ibm-application-ext-pme.xml (the enterprise application programming model extensions), whose root tag is application-ext-pme.
 */
public class WebSphereAppExtPmeDescriptor extends DomFileDescription<WebSphereAppExtPmeRoot> {
  public WebSphereAppExtPmeDescriptor() {
    super(WebSphereAppExtPmeRoot.class, "application-ext-pme");
  }
}

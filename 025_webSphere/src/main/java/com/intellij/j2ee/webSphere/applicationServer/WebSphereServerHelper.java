/*
 * Server helper bound to the WebSphere integration instance; each request for empty persistent
 * data gets a new WebSpherePersistentData with an empty home and version.
 */
package com.intellij.j2ee.webSphere.applicationServer;

import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.oss.server.JavaeeServerHelper;

public class WebSphereServerHelper extends JavaeeServerHelper {
  public WebSphereServerHelper() {
    super(WebSphereIntegration.getInstance());
  }

  public ApplicationServerPersistentData createPersistentDataEmptyInstance() {
    return new WebSpherePersistentData();
  }
}

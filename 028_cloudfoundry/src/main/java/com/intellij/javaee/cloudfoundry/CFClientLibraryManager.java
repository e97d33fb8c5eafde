/*
 * Application-level service, obtained through getInstance, whose state is persisted in
 * cloudFoundryClientLibrary.xml under the application config directory. It gives the base manager
 * the store path "cloudfoundry/client" and the classpath location of the library description.
 */
package com.intellij.javaee.cloudfoundry;

import com.intellij.javaee.oss.cloud.server.CloudClientLibraryManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

import java.net.URL;

@State(
  name = "CloudFoundryClientLibrary",
  storages = {@Storage(file = "$APP_CONFIG$/cloudFoundryClientLibrary.xml")}
)
public class CFClientLibraryManager extends CloudClientLibraryManager {
  public static CFClientLibraryManager getInstance() {
    return ServiceManager.getService(CFClientLibraryManager.class);
  }

  protected String getStorePath() {
    return "cloudfoundry/client";
  }

  protected URL getDescriptionUrl() {
    // getResource returns null if the description resource is not on the classpath.
    return CFClientLibraryManager.class.getResource("/resources/CFClientLib.xml");
  }
}

/*
 * Application-level service for the cloud client library. Its state persists in an application
 * config XML file, the library is kept under a relative store path, and its description is read
 * from a classpath resource.
 */
package com.intellij.javaee.cloudbees;

import com.intellij.javaee.oss.cloud.server.CloudClientLibraryManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;

import java.net.URL;

@State(name = "CloudBeesClientLibrary", storages = {
    @Storage(
      file = "$APP_CONFIG$/cloudBeesClientLibrary.xml"
    )
    }
)
public class CBClientLibraryManager extends CloudClientLibraryManager {
  public static CBClientLibraryManager getInstance() {
    return ServiceManager.getService(CBClientLibraryManager.class);
  }

  protected String getStorePath() {
    return "cloudbees/client";
  }

  protected URL getDescriptionUrl() {
    // getResource returns null when the resource is absent from the classpath.
    return CBClientLibraryManager.class.getResource("/resources/CBClientLib.xml");
  }
}

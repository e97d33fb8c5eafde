package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationError;
import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.j2ee.webSphere.WebSphereBundle;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersion;

/**
 * A Full profile server on another host, reached at its SOAP port with the run configuration's cell, node, server and
 * client stores; a Liberty server is administered through its local files, so it cannot be remote.
 */
public class WebSphereRemoteModel extends WebSphereModel {
  protected WebSphereFullHandler createFullHandler(WebSphereVersion version) {
    return new WebSphereFullRemoteHandler(this, version);
  }

  public WebSphereLibertyHandler createLibertyHandler() throws RuntimeConfigurationException {
    throw new RuntimeConfigurationError(WebSphereBundle.message("websphere.error.remote.liberty"));
  }
}

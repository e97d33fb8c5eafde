/*
 * Run configuration type for the WebSphere integration, supplying the local and remote server
 * models and the startup policy that its base class asks for.
 */
package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.j2ee.webSphere.applicationServer.WebSphereIntegration;
import com.intellij.javaee.oss.server.JavaeeConfigurationType;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.run.localRun.ExecutableObjectStartupPolicy;

import org.jetbrains.annotations.NotNull;

public class WebSphereRunConfigurationType extends JavaeeConfigurationType {

  public WebSphereRunConfigurationType() {
    // Ties this type to the single shared WebSphere integration instance.
    super(WebSphereIntegration.getInstance());
  }

  @NotNull
  protected ServerModel createLocalModel() {
    return new WebSphereLocalModel();
  }

  @NotNull
  protected ServerModel createRemoteModel() {
    return new WebSphereRemoteModel();
  }

  @NotNull
  protected ExecutableObjectStartupPolicy createStartupPolicy() {
    return new WebSphereStartupPolicy();
  }

}

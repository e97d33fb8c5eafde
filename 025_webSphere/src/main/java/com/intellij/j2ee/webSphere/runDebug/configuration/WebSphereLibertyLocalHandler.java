package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.j2ee.webSphere.configuration.WebSphereLibertyConfig;
import com.intellij.j2ee.webSphere.configuration.WebSpherePortConfig;

/**
 * Local Liberty handler: HTTP and server ports both come from the model's port configuration, the
 * log path comes from the config accessor, and checkConfiguration verifies JMX admin.
 */
public class WebSphereLibertyLocalHandler extends WebSphereLibertyHandler {
  public WebSphereLibertyLocalHandler(final WebSphereLocalModel serverModel) {
    super(serverModel);
  }

  @Override
  public int getLocalHttpPort() {
    return WebSpherePortConfig.get(getServerModel());
  }

  @Override
  public int getServerPort() {
    return getLocalHttpPort();
  }

  @Override
  public void checkConfiguration() throws RuntimeConfigurationException {
    // The cast holds because the only constructor takes a WebSphereLocalModel.
    WebSphereLibertyConfig.checkJmxAdmin((WebSphereLocalModel)getServerModel());
  }

  @Override
  public String getLogFilePath() {
    return getServerModel().getLibertyConfigAccessor().getLogFile().getAbsolutePath();
  }
}

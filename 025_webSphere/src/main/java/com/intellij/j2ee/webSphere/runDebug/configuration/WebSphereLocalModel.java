package com.intellij.j2ee.webSphere.runDebug.configuration;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.j2ee.webSphere.configuration.WebSphereProfileUtil;
import com.intellij.j2ee.webSphere.configuration.WebSphereServerConfiguration;
import com.intellij.j2ee.webSphere.configuration.WebSphereVersion;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;

/**
 * Local run model that supplies the local settings editor and builds the profile handlers. For a
 * Full profile it first resolves and validates a server configuration, and for Liberty it creates
 * the local Liberty handler. Log path and port detection are delegated to the current profile
 * handler.
 */
public class WebSphereLocalModel extends WebSphereModel {
  public SettingsEditor<CommonModel> getEditor() {
    return new WebSphereLocalRunConfigurationEditor();
  }

  @Override
  protected WebSphereFullHandler createFullHandler(final WebSphereVersion version) throws RuntimeConfigurationException {
    // The profile path is converted to the platform separator form. A configuration that cannot be
    // resolved for this version, cell, node and server throws RuntimeConfigurationException, and
    // then no handler is created.
    final WebSphereServerConfiguration configuration = WebSphereProfileUtil.createValidServerConfiguration(
      version,
      new File(FileUtil.toSystemDependentName(PROFILE_PATH)),
      CELL_NAME,
      NODE_NAME,
      SERVER_NAME
    );

    return new WebSphereFullLocalHandler(this, version, configuration);
  }

  @Override
  public WebSphereLibertyHandler createLibertyHandler() throws RuntimeConfigurationException {
    return new WebSphereLibertyLocalHandler(this);
  }

  /**
   * The home argument is ignored; the path comes from the current profile handler.
   */
  protected String getLogFilePath(final String home) {
    return getProfileHandler().getLogFilePath();
  }

  public boolean isDetectableServerPort() {
    return getProfileHandler().isDetectableServerPort();
  }
}

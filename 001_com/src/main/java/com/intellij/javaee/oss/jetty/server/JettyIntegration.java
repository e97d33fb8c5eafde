/*
 * Registers Jetty with the application server framework: its name, icon, the jetty-web.xml
 * descriptor, persistent data, a helper and deployment models. getServerVersion validates a home
 * by reading the manifest of its start.jar. The helper turns the stored home and version into the
 * server's library jars and its display name. Each new deployment model starts with
 * DEFAULT_DEPLOYMENT_METHOD.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerInfo;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentData;
import com.intellij.javaee.appServerIntegrations.ApplicationServerPersistentDataEditor;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.openapi.ex.AppServerIntegrationsManager;
import com.intellij.javaee.oss.descriptor.JavaeeDescriptorsManager;
import com.intellij.javaee.oss.jetty.JettyBundle;
import com.intellij.javaee.oss.jetty.model.JettyWebRootElement;
import com.intellij.javaee.oss.server.JavaeeIntegration;
import com.intellij.javaee.run.configuration.CommonModel;

import java.io.File;
import java.util.jar.JarFile;

import javax.swing.Icon;

import icons.IdeaJettyBaseIcons;

/**
 * The Jetty application server integration: a Jetty home is recognised by its start.jar, whose manifest gives the
 * version; its web descriptor is a web application's jetty-web.xml; deployments are context files by default.
 */
public class JettyIntegration extends JavaeeIntegration {
  /**
   * One shared instance; every JettyDeploymentModel is given this same object as its initial
   * method.
   */
  public static final JettyDeploymentMethod DEFAULT_DEPLOYMENT_METHOD = new JettyContextDeploymentMethod();

  public static JettyIntegration getInstance() {
    // Returns the instance the integrations manager holds instead of creating a new one.
    return AppServerIntegrationsManager.getInstance().getIntegration(JettyIntegration.class);
  }

  public String getName() {
    return JettyBundle.getText("JettyIntegration.name");
  }

  public Icon getIcon() {
    return IdeaJettyBaseIcons.Jetty16x16;
  }

  protected void collectDescriptors(JavaeeDescriptorsManager descriptorsManager) {
    // Binds files named jetty-web.xml to the JettyWebRootElement model.
    descriptorsManager.addItem(JettyWebRootElement.class, "jetty-web.xml");
  }

  /** The Implementation-Version of start.jar's manifest. */
  protected String getServerVersion(String home) throws Exception {
    // A missing start.jar fails with the same message as a manifest that has no version.
    File startJar = new File(home, JettyStartupPolicy.START_JAR_PATH);
    if (!startJar.isFile()) throw new Exception(JettyBundle.getText("JettyIntegration.error.no.start.jar", home));
    // try-with-resources closes the jar both on return and when an exception is thrown.
    try (JarFile jar = new JarFile(startJar)) {
      // A jar without a manifest yields null here, which leads to the error below.
      String version = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("Implementation-Version");
      if (version == null) throw new Exception(JettyBundle.getText("JettyIntegration.error.no.start.jar", home));
      return version;
    }
  }

  public ApplicationServerPersistentData createPersistentData() {
    // Always returns JettyPersistentData, which is what lets the helper's cast succeed for data
    // made here.
    return new JettyPersistentData();
  }

  /** A configured Jetty is named by its version and brings the jars of its lib folder; its settings page is JettyPersistentDataEditor. */
  public ApplicationServerHelper getApplicationServerHelper() {
    return new ApplicationServerHelper() {
      public ApplicationServerInfo getApplicationServerInfo(ApplicationServerPersistentData persistentData) {
        JettyPersistentData data = (JettyPersistentData)persistentData;
        // Lists only the top level of lib and keeps entries ending in .jar; a missing lib folder
        // gives null, which becomes an empty array.
        File[] jars = new File(data.HOME, "lib").listFiles((dir, name) -> name.endsWith(".jar"));
        // When VERSION is empty, trim removes the space left after the name.
        return new ApplicationServerInfo(jars == null ? new File[0] : jars, (getName() + " " + data.VERSION).trim());
      }

      public ApplicationServerPersistentDataEditor createConfigurable() {
        return new JettyPersistentDataEditor();
      }
    };
  }

  public DeploymentModel createNewDeploymentModel(CommonModel commonModel, DeploymentSource source) {
    // Each deployment gets a JettyDeploymentModel, which holds its context path.
    return new JettyDeploymentModel(commonModel, source);
  }
}

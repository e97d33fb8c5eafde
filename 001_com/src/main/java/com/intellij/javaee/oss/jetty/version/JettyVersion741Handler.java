package com.intellij.javaee.oss.jetty.version;

import com.intellij.javaee.oss.jetty.server.JettyDeploymentModel;

import java.io.File;

/**
 * Jetty 7.4.1 and later 7.x, and 8.x: web applications are known to JMX by their context path (without its leading
 * slash), no longer by their file.
 */
public class JettyVersion741Handler extends JettyVersion7Handler {
  protected String getWebAppObjectName(JettyDeploymentModel deployment, File webApp) {
    String contextRoot = deployment.getContextRoot();
    return createWebAppObjectName(contextRoot.startsWith("/") ? contextRoot.substring(1) : contextRoot);
  }
}

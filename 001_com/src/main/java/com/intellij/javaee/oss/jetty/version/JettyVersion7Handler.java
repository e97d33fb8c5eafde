package com.intellij.javaee.oss.jetty.version;

import com.intellij.javaee.oss.jetty.server.JettyDeploymentModel;

import java.io.File;

/**
 * Jetty 7 up to 7.4.0 (the org.eclipse.jetty packages): started by start.jar with a start.ini; web applications are
 * known to JMX by the name of their file.
 */
public class JettyVersion7Handler extends JettyVersionHandlerBase {
  public String getWebAppClassName() {
    return "org.eclipse.jetty.webapp";
  }

  public String getConfigDocTypePublicId() {
    return "-//Jetty//Configure//EN";
  }

  public String getConfigDocTypeSystemId() {
    return "http://www.eclipse.org/jetty/configure.dtd";
  }

  public String getStartClassName() {
    return "org.eclipse.jetty.start.Main";
  }

  public boolean hasIniFile() {
    return true;
  }

  protected String getWebAppObjectName(JettyDeploymentModel deployment, File webApp) {
    return createWebAppObjectNameOfFile(webApp);
  }

  protected String getContextDeployerPackageName() {
    return "org.eclipse.jetty.deploy";
  }

  protected String getServerClassName() {
    return "org.eclipse.jetty.server";
  }

  protected String getUtilClassName() {
    return "org.eclipse.jetty.util";
  }

  protected String getJmxClassName() {
    return "org.eclipse.jetty.jmx";
  }
}

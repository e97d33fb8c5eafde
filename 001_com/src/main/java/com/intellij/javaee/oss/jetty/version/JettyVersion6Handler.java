package com.intellij.javaee.oss.jetty.version;

import com.intellij.javaee.oss.jetty.server.JettyDeploymentModel;

import java.io.File;

/**
 * Jetty 6 and earlier (the org.mortbay packages): started by start.jar without a start.ini; web applications are
 * known to JMX by the name of their file.
 */
public class JettyVersion6Handler extends JettyVersionHandlerBase {
  public String getWebAppClassName() {
    return "org.mortbay.jetty.webapp";
  }

  public String getConfigDocTypePublicId() {
    return "-//Mort Bay Consulting//DTD Configure//EN";
  }

  public String getConfigDocTypeSystemId() {
    return "http://jetty.mortbay.org/configure.dtd";
  }

  public String getStartClassName() {
    return "org.mortbay.start.Main";
  }

  public boolean hasIniFile() {
    return false;
  }

  protected String getWebAppObjectName(JettyDeploymentModel deployment, File webApp) {
    return createWebAppObjectNameOfFile(webApp);
  }

  protected String getContextDeployerPackageName() {
    return "org.mortbay.jetty.deployer";
  }

  protected String getServerClassName() {
    return "org.mortbay.jetty";
  }

  protected String getUtilClassName() {
    return "org.mortbay.util";
  }

  protected String getJmxClassName() {
    return "org.mortbay.management";
  }
}

package com.intellij.javaee.oss.jboss.config;

import java.io.File;

/**
 * The config files of a JBoss 5/6 server configuration (home/server/NAME).
 */
public class JBossConfigFileProvider {
  private final File myServerDir;

  public JBossConfigFileProvider(String home, String server) {
    myServerDir = new File(new File(home, "server"), server == null ? "" : server);
  }

  /** The service bindings file (conf/bindingservice.beans/META-INF/bindings-jboss-beans.xml). */
  public File getBindingsFile() {
    return new File(myServerDir, "conf/bindingservice.beans/META-INF/bindings-jboss-beans.xml");
  }
}

package com.intellij.javaee.oss.jboss.version;

import com.intellij.javaee.oss.server.JavaeeServerVersionDescriptor;
import com.intellij.openapi.roots.libraries.JarVersionDetectionUtil;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.NonNls;

/**
 * Handler for the layout of JBoss AS up to 6: the version is the Implementation-Version of bin/run.jar, server
 * configurations are the folders under server.
 */
public class JBossVersion6Handler extends JBossVersionHandlerBase {
  public static final String ID = JBossVersion6Handler.class.getName();
  @NonNls private static final String RUN_JAR = "bin/run.jar";

  public JBossVersion6Handler(String home) {
    super(home);
  }

  public String getId() {
    return ID;
  }

  protected JavaeeServerVersionDescriptor doDetect() throws IOException {
    File runJar = findFileUnderHome(RUN_JAR);
    String version = JarVersionDetectionUtil.getImplementationVersion(runJar);
    if (version == null) throw new IOException("Can't read version from jar: " + runJar.getPath());
    return new JavaeeServerVersionDescriptor(version, runJar);
  }

  public void validate() throws IOException {
    findFileUnderHome("server");
  }
}

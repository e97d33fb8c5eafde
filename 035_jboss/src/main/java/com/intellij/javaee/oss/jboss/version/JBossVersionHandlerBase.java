/*
 * Stores the server home and the version descriptor produced by detect, which delegates to the
 * subclass's doDetect. getVersionDescriptor returns null until detect has completed.
 * findFileUnderHome and findLibrary give subclasses lookups that throw IOException instead of
 * returning missing paths.
 */
package com.intellij.javaee.oss.jboss.version;

import com.intellij.javaee.oss.JavaeeBundle;
import com.intellij.javaee.oss.server.JavaeeServerVersionDescriptor;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.jetbrains.annotations.NonNls;

public abstract class JBossVersionHandlerBase implements JBossVersionHandler {
  private final String myHome;
  private JavaeeServerVersionDescriptor myVersionDescriptor;

  public JBossVersionHandlerBase(String home) {
    myHome = home;
  }

  public void detect() throws IOException {
    // If doDetect throws, the field is not assigned and the earlier descriptor remains.
    myVersionDescriptor = doDetect();
  }

  protected abstract JavaeeServerVersionDescriptor doDetect() throws IOException;

  public JavaeeServerVersionDescriptor getVersionDescriptor() {
    return myVersionDescriptor;
  }

  protected final String getHome() {
    return myHome;
  }

  protected final File findFileUnderHome(@NonNls String relativePath) throws IOException {
    File result = new File(getHome(), FileUtil.toSystemDependentName(relativePath));
    if (!result.exists()) {
      throw new FileNotFoundException(JavaeeBundle.getText("Error.fileNotFound", relativePath));
    }
    return result;
  }

  public File findLibrary(final String dir, final String jarPrefix) throws IOException {
    final File asJarDir = findFileUnderHome(dir);
    if (!asJarDir.isDirectory()) throw new IOException("Directory is expected: " + asJarDir.getPath());

    File[] asJars = asJarDir.listFiles((dir1, name) -> name.startsWith(jarPrefix) && name.endsWith(".jar"));

    // Both zero matches and several matches fail. For example, two jars with the prefix give
    // "found: 2", and callers such as Detector then try the next location.
    if (asJars.length != 1) throw new IOException("Exactly one AS JAR is expected, while found: " + asJars.length);
    return asJars[0];
  }
}

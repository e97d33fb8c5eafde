package com.intellij.javaee.oss.jboss.version;

import com.intellij.javaee.oss.server.JavaeeServerVersionDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * What a JBoss home of one layout (JBoss AS up to 6, AS 7 / WildFly) gives: its version, its libraries, whether it is
 * complete.
 */
public interface JBossVersionHandler {
  String getId();

  /** Reads the home's version; fails where the home is not of the handler's layout. */
  void detect() throws IOException;

  JavaeeServerVersionDescriptor getVersionDescriptor();

  void validate() throws IOException;

  File findLibrary(String dir, String jarPrefix) throws IOException;
}

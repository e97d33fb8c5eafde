/*
 * Supplies JBoss version information for a server home. The private constructor leaves ourFactory
 * as the only place that creates instances, and the static get hands that factory and the
 * persisted data to the inherited lookup. getVersionDescriptor finds the version handler for a
 * home, validates it and returns its descriptor.
 */
package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.oss.jboss.version.JBossVersionHandler;
import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.javaee.oss.server.JavaeeServerVersionConfig;
import com.intellij.javaee.oss.server.JavaeeServerVersionDescriptor;

import org.jetbrains.annotations.NotNull;

public class JBossServerVersionConfig extends JavaeeServerVersionConfig {
  private static final Factory<JavaeePersistentData> ourFactory = new Factory<JavaeePersistentData>() {
    @Override
    @NotNull
    public JBossServerVersionConfig createConfig(JavaeePersistentData data) {
      // The persisted data is not read here; each call returns a new config.
      JBossServerVersionConfig config = new JBossServerVersionConfig();
      if (config == null) {
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                      "com/intellij/javaee/oss/jboss/server/JBossServerVersionConfig$1",
                                                      "createConfig"));
      }
      return config;
    }
  };

  private JBossServerVersionConfig() {
  }

  protected JavaeeServerVersionDescriptor getVersionDescriptor(String home) throws Exception {
    JBossVersionHandler versionHandler = JBossIntegration.getVersionHandler(home);
    // A home that no supported version handler recognises is rejected before validation runs.
    if (versionHandler == null) throw new Exception("The folder isn't the home of any of supported versions");
    // The handler validates the home before its descriptor is returned.
    versionHandler.validate();
    return versionHandler.getVersionDescriptor();
  }

  public static String get(JavaeePersistentData data) throws Exception {
    return get(ourFactory, data);
  }
}

package com.intellij.javaee.oss.server;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the version of the server installed in a configured server's home, through a config the integration's factory
 * makes.
 */
public abstract class JavaeeServerVersionConfig {
  /** The version found in the data's home. */
  protected static <D extends JavaeePersistentData> String get(Factory<D> factory, D data) throws Exception {
    return factory.createConfig(data).getVersionDescriptor(data.HOME).getVersion();
  }

  protected abstract JavaeeServerVersionDescriptor getVersionDescriptor(String home) throws Exception;

  public interface Factory<D extends JavaeePersistentData> {
    @NotNull
    JavaeeServerVersionConfig createConfig(D data);
  }
}

package com.intellij.javaee.run.configuration;

/**
 * A server model whose server takes its artifacts only when it starts.
 */
public interface DeploysArtifactsOnStartupOnly {
  boolean isResourcesReloadingSupported();
}

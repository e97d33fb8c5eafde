package com.intellij.javaee.oss.glassfish.server;

import org.jetbrains.annotations.NonNls;

/**
 * Element and attribute names of a domain's network config in domain.xml (GlassFish 3 and later).
 */
public interface GlassfishConfigNames {
  @NonNls String NETWORK_CONFIG = "network-config";
  @NonNls String NETWORK_LISTENERS = "network-listeners";
  @NonNls String NETWORK_LISTENER = "network-listener";
  @NonNls String NAME = "name";
}

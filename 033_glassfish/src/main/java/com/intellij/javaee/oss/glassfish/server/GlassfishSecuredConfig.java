/*
 * Finds out whether the local domain's admin listener uses a security-enabled protocol. update
 * clears the flag, then walks the domain config's network settings for "admin-listener", looks up
 * the listener's protocol by name and follows any port-unification protocol-finder entries
 * recursively; any protocol with security-enabled="true" sets the flag. get obtains the config
 * through FACTORY and reports false when none is returned.
 */
package com.intellij.javaee.oss.glassfish.server;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class GlassfishSecuredConfig extends GlassfishConfigBase {
  private final static GlassfishConfigFactoryBase<GlassfishSecuredConfig> FACTORY = new GlassfishConfigFactoryBase<GlassfishSecuredConfig>() {
    @NotNull
    public GlassfishSecuredConfig createConfig(final GlassfishLocalModel data) {
      final GlassfishSecuredConfig config = new GlassfishSecuredConfig(data);
      if(config == null) throw new IllegalStateException();
      return config;
    }
  };

  /**
   * Written by the nested processor during update and read by get.
   */
  boolean mySecured = false;

  public GlassfishSecuredConfig(final GlassfishLocalModel data) {
    super(data);
  }

  protected void update(final GlassfishLocalModel data) {
    // Cleared first so a secured result from an earlier update does not survive a config that is
    // no longer secured.
    mySecured = false;
    new GlassfishDomainConfigProcessor(getDomainConfig()) {
      protected void doProcessConfig(final File file, final Document doc, final Element serverConfig) throws IOException {
        new GlassfishNetworkConfigProcessor() {
          protected void doProcessConfig(final Element networkConfig, final Element networkListener) {
            final String protocolName = networkListener.getAttributeValue("protocol");
            if (protocolName == null) return;
            final Element protocols = networkConfig.getChild("protocols");
            if (protocols == null) return;
            checkProtocol(protocols, protocolName);
          }
        }.processServerConfig(serverConfig, "admin-listener");
      }

      final void checkProtocol(final Element protocols, final String protocolName) {
        final Element protocol = getChild(protocols,
                                          "protocol",
                                          "name", protocolName);
        if (protocol == null) return;
        // Compared case-insensitively, so "TRUE" also counts.
        if ("true".equalsIgnoreCase(protocol.getAttributeValue("security-enabled"))) {
          mySecured = true;
          return;
        }
        // <port-unification>
        final Element portUnificaton = protocol.getChild("port-unification");
        if (portUnificaton != null) {
          // <protocol-finder>*
          for (final Element protocolFinder : getChildren(portUnificaton, "protocol-finder")) {
            final String subProtocolName = protocolFinder.getAttributeValue("protocol");
            if (subProtocolName == null) continue;
            checkProtocol(protocols, subProtocolName);
          }
        }
      }
    }.processConfig();
  }

  public static boolean get(final GlassfishLocalModel data) {
    // A null config counts as not secured.
    final GlassfishSecuredConfig config = FACTORY.get(data);
    return config != null && config.mySecured;
  }
}

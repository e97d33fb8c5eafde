package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.util.ConfigBase;

import org.jdom.Element;

/**
 * Finds a network listener by name in a server config's network-config and hands it, with the network config, to the
 * subclass; nothing is called where there is no such listener.
 */
public abstract class GlassfishNetworkConfigProcessor extends ConfigBase implements GlassfishConfigNames {
  public void processServerConfig(Element serverConfig, String networkListenerName) {
    Element networkConfig = getChild(serverConfig, NETWORK_CONFIG);
    Element networkListener = getChild(getChild(networkConfig, NETWORK_LISTENERS), NETWORK_LISTENER, NAME, networkListenerName);
    if (networkListener != null) doProcessConfig(networkConfig, networkListener);
  }

  protected abstract void doProcessConfig(Element networkConfig, Element networkListener);
}

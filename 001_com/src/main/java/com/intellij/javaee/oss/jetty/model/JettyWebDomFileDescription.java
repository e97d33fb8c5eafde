package com.intellij.javaee.oss.jetty.model;

import com.intellij.util.xml.DomFileDescription;

/**
 * Maps Jetty XML configuration files (root tag Configure) to JettyWebRootElement.
 */
public class JettyWebDomFileDescription extends DomFileDescription<JettyWebRootElement> {
  public JettyWebDomFileDescription() {
    super(JettyWebRootElement.class, "Configure");
  }
}

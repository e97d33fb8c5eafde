package com.intellij.spring.integration.model.xml.security;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration security namespace.
 */
public class SpringIntegrationSecurityDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationSecurityDomExtender() {
    super(SpringIntegrationSecurityDomElement.class);
    addElement("secured-channels", SecuredChannels.class);
  }
}

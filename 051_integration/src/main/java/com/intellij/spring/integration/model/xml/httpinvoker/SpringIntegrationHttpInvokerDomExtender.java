package com.intellij.spring.integration.model.xml.httpinvoker;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration HTTP invoker namespace.
 */
public class SpringIntegrationHttpInvokerDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationHttpInvokerDomExtender() {
    super(SpringIntegrationHttpInvokerDomElement.class);
    addElement("inbound-gateway", Gateway.class);
    addElement("outbound-gateway", Gateway.class);
  }
}

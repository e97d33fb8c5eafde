/*
 * Registers the RMI namespace's inbound and outbound gateways. The constructor gives the base
 * class the namespace marker interface, then pairs each tag with its same-package interface.
 */
package com.intellij.spring.integration.model.xml.rmi;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration RMI namespace.
 */
public class SpringIntegrationRmiDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationRmiDomExtender() {
    super(SpringIntegrationRmiDomElement.class);
    addElement("inbound-gateway", InboundGateway.class);
    addElement("outbound-gateway", OutboundGateway.class);
  }
}

/*
 * Registers the JDBC namespace's six top-level elements: plain query endpoints and stored
 * procedure endpoints. The constructor first hands the namespace marker to the base class, then
 * pairs each tag name with its interface.
 */
package com.intellij.spring.integration.model.xml.jdbc;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration JDBC namespace.
 */
public class SpringIntegrationJdbcDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationJdbcDomExtender() {
    super(SpringIntegrationJdbcDomElement.class);
    // Both channel adapter tags share JdbcChannelAdapter, so each gets the same query attribute
    // and query sub-element.
    addElement("inbound-channel-adapter", JdbcChannelAdapter.class);
    addElement("outbound-channel-adapter", JdbcChannelAdapter.class);
    addElement("outbound-gateway", OutboundGateway.class);
    // Each stored procedure tag has its own interface, and all three carry a parameter list.
    addElement("stored-proc-inbound-channel-adapter", StoredProcInboundChannelAdapter.class);
    addElement("stored-proc-outbound-channel-adapter", StoredProcOutboundChannelAdapter.class);
    addElement("stored-proc-outbound-gateway", StoredProcOutboundGateway.class);
  }
}

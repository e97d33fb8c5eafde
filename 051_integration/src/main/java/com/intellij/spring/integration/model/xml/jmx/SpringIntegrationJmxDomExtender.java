/*
 * Registers the JMX namespace's five top-level elements. The constructor hands the namespace
 * marker interface to the base class, then pairs each tag name with the DOM interface from this
 * package that models it.
 */
package com.intellij.spring.integration.model.xml.jmx;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration JMX namespace.
 */
public class SpringIntegrationJmxDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationJmxDomExtender() {
    super(SpringIntegrationJmxDomElement.class);
    // The MBean export is the only tag here that is not a channel adapter or gateway.
    addElement("mbean-export", MbeanExport.class);
    addElement("notification-listening-channel-adapter", NotificationListeningChannelAdapter.class);
    addElement("notification-publishing-channel-adapter", NotificationPublishingChannelAdapter.class);
    addElement("operation-invoking-channel-adapter", OperationInvokingChannelAdapter.class);
    addElement("operation-invoking-outbound-gateway", OperationInvokingOutboundGateway.class);
  }
}

/*
 * Models the inbound AMQP channel adapter by joining the inbound listener attributes with the
 * generic channel-adapter bean contract.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;

public interface InboundChannelAdapter extends SpringIntegrationAmqpDomElement, InboundType, ChannelAdapterDomSpringBean {
}

package com.intellij.spring.integration.model.xml.jmx;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;

/**
 * A JMX channel adapter on an MBean server.
 */
public interface Adapter extends ChannelAdapterDomSpringBean, MbeanServerIdentifier {
}

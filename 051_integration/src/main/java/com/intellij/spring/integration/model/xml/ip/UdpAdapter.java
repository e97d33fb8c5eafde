/*
 * Base for UDP channel adapters, joining the IP element type, the common attributes and the
 * channel adapter bean model, plus length-check and multicast flags.
 */
package com.intellij.spring.integration.model.xml.ip;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface UdpAdapter extends SpringIntegrationIpDomElement, CommonAttributes, ChannelAdapterDomSpringBean {

  @NotNull
  GenericAttributeValue<Boolean> getCheckLength();

  @NotNull
  GenericAttributeValue<Boolean> getMulticast();
}

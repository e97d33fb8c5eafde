/*
 * Shares one bean reference across XMPP channel adapters: the connection that they use. The value
 * is resolved as a bean name by SpringBeanResolveConverter and must point to a bean of Smack's
 * XMPPConnection type.
 */
package com.intellij.spring.integration.model.xml.xmpp;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface XmppChannelAdapterDomSpringBean extends SpringIntegrationXmppDomElement, ChannelAdapterDomSpringBean {
  /**
   * The XMPP adapters shown here extend this interface and all inherit this getter.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.jivesoftware.smack.XMPPConnection")
  GenericAttributeValue<SpringBeanPointer> getXmppConnection();
}

/*
 * Describes the attributes and children that XMPP outbound adapters share. These are order, a
 * header mapper, the mapped request headers, a nested poller and a request-handler advice chain.
 * The connection reference is inherited from XmppChannelAdapterDomSpringBean.
 */
package com.intellij.spring.integration.model.xml.xmpp;

import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface XmppOutboundAdapter extends XmppChannelAdapterDomSpringBean{

  /**
   * Read as an Integer, so non-numeric text does not convert.
   */
  @NotNull
  GenericAttributeValue<Integer> getOrder();

  /**
   * A child element, not an attribute, and the DOM getter returns it even when the XML does not
   * contain it.
   */
  @NotNull
  Poller getPoller();

  /**
   * Uses the same header-mapper type as the inbound adapter.
   */
  @RequiredBeanType("org.springframework.integration.xmpp.support.XmppHeaderMapper")
  @Convert(SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getHeaderMapper();

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getMappedRequestHeaders();

  /**
   * The nested advice chain child.
   */
  @NotNull
  RequestHandlerAdviceChain getRequestHandlerAdviceChain();
}

/*
 * DOM view of the JPA outbound channel adapter that writes data, built from the core and updating
 * JPA attributes plus poller, transaction, parameter and advice chain children. It declares the
 * payload, factory and order attributes itself rather than extending
 * CommonJpaOutboundGatewayAttributes. As a result it has no reply channel or reply timeout.
 */
package com.intellij.spring.integration.model.xml.jpa;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.integration.model.xml.core.Transactional;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface OutboundChannelAdapter extends ChannelAdapterDomSpringBean, CoreJpaComponentAttributes, CommonUpdatingJpaAttributes, SpringIntegrationJpaDomElement {

  @NotNull Poller getPoller();

  @NotNull Transactional getTransactional();

  /**
   * The repeated parameter child elements in document order, empty when none are written.
   */
  @NotNull List<Parameter> getParameters();

  /**
   * Matches the same-named getter in CommonJpaOutboundGatewayAttributes.
   */
  @NotNull GenericAttributeValue<Boolean> getUsePayloadAsParameterSource();

  /**
   * Declared with the same converter and bean type as in CommonJpaOutboundGatewayAttributes.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.jpa.JPAQLParameterSourceFactory")
  @NotNull GenericAttributeValue<SpringBeanPointer> getParameterSourceFactory();

  @NotNull GenericAttributeValue<Integer> getOrder();

  /**
   * A child element, returned even when absent from the XML.
   */
  @NotNull RequestHandlerAdviceChain getRequestHandlerAdviceChain();

}

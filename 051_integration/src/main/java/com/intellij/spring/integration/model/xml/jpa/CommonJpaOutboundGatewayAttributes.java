/*
 * Holds the attributes shared by the retrieving and updating JPA outbound gateways, which both mix
 * it in. It is a plain interface with no DOM base type of its own, so it only adds getters to the
 * types that extend it.
 */
package com.intellij.spring.integration.model.xml.jpa;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface CommonJpaOutboundGatewayAttributes {

  @NotNull GenericAttributeValue<Boolean> getUsePayloadAsParameterSource();

  /**
   * Both channels resolve to MessageChannel beans, and this interface marks neither as required.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  /**
   * Like getOrder, this is read as an Integer and gives no value when the text is not a number.
   */
  @NotNull GenericAttributeValue<Integer> getReplyTimeout();

  /**
   * The target bean must be of the named parameter source factory type. OutboundChannelAdapter
   * declares the same attribute with the same converter on its own.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.jpa.JPAQLParameterSourceFactory")
  @NotNull GenericAttributeValue<SpringBeanPointer> getParameterSourceFactory();

  @NotNull GenericAttributeValue<Integer> getOrder();

}

/*
 * DOM view of the polling JPA inbound channel adapter. It combines channel adapter basics with the
 * core and retrieving JPA attributes, and adds a poller child, a parameter source bean and a send
 * timeout.
 */
package com.intellij.spring.integration.model.xml.jpa;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface InboundChannelAdapter extends ChannelAdapterDomSpringBean, CoreJpaComponentAttributes, CommonRetrievingJpaAttributes, SpringIntegrationJpaDomElement {

  /**
   * A child element, returned even when the XML has none.
   */
  @NotNull Poller getPoller();

  /**
   * Resolves to a bean of the JpaQLParameterSource type.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.jpa.core.JpaQLParameterSource")
  @NotNull GenericAttributeValue<SpringBeanPointer> getParameterSource();

  /**
   * Read as an Integer, so text that is not a number gives no value.
   */
  @NotNull GenericAttributeValue<Integer> getSendTimeout();

}

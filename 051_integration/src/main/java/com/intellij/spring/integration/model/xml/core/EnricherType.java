/*
 * Models an enricher element for the XML DOM. Channel attributes resolve bean names into
 * MessageChannel pointers. Timeouts and flags are typed attributes. Poller, property and
 * advice-chain children are exposed as sub-elements. Id, order, auto-startup and the input/output
 * channels come from InputOutputChannelGroup.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.SubTagList;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface EnricherType extends InputOutputChannelGroup {
  /**
   * request-channel holds a bean name that SpringBeanResolveConverter turns into a pointer, and
   * only MessageChannel beans qualify. The reply channel below uses the same pair of annotations.
   */
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @Convert(value = SpringBeanResolveConverter.class)
  @NotNull
  GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  @NotNull
  GenericAttributeValue<Integer> getRequestTimeout();

  @NotNull
  GenericAttributeValue<Integer> getReplyTimeout();

  @NotNull
  GenericAttributeValue<Boolean> getRequiresReply();

  @NotNull
  GenericAttributeValue<Boolean> getShouldClonePayload();
  
  /**
   * request-payload-expression may be left out, but if it is written it must not be empty.
   */
  @Required(value = false, nonEmpty = true)
  @NotNull
  GenericAttributeValue<String> getRequestPayloadExpression();

  @NotNull
  Poller getPoller();

  /**
   * Maps to the repeated property child tags and is an empty list when there are none.
   */
  @SubTagList("property")
  @NotNull
  List<PropertySubElement> getProperties();

  @NotNull AdviceChain getRequestHandlerAdviceChain();
}

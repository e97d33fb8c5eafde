/*
 * DOM view of an outbound gateway that invokes an MBean operation. It joins endpoint attributes,
 * OperationInvoking attributes, a request and a reply channel reference, and an advice chain child
 * element.
 */
package com.intellij.spring.integration.model.xml.jmx;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface OperationInvokingOutboundGateway extends EndpointDomBean, OperationInvoking {

  /**
   * The only required attribute declared here, so a missing request channel is reported. Its value
   * must resolve to a MessageChannel bean.
   */
  @Required
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull GenericAttributeValue<SpringBeanPointer> getRequestChannel();

  /**
   * Uses the same converter and bean type as the request channel but may be left out.
   */
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  @NotNull GenericAttributeValue<SpringBeanPointer> getReplyChannel();

  /**
   * A child element, returned even when the XML has no advice chain.
   */
  @NotNull RequestHandlerAdviceChain getRequestHandlerAdviceChain();

}

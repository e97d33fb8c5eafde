package com.intellij.spring.integration.model.xml.http;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for common behavior of {@code <inbound-gateway>}
 * and {@code <outbound-gateway>} components.
 */
public interface Gateway extends EndpointDomBean, MessageConvertersListType, SpringIntegrationHttpDomElement {

	/**
	 * @return The channel to which reply messages will be sent.
	 */	
	@NotNull
	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType("org.springframework.integration.MessageChannel")
	GenericAttributeValue<SpringBeanPointer> getReplyChannel();

	/**
	 * @return Specifies the timeout value when sending reply message to the reply channel.
	 */
	@NotNull
	GenericAttributeValue<Integer> getRequestTimeout();

}

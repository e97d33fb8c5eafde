package com.intellij.spring.integration.model.xml.http;

import com.intellij.psi.PsiType;
import com.intellij.spring.integration.converters.HttpMethodListConverter;
import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.Header;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for {@code <inbound-channel-adapter>} component.
 */
public interface InboundChannelAdapter extends SpringIntegrationHttpDomElement, ChannelAdapterDomSpringBean,
		MessageConvertersListType {

	/**
	 * The element name
	 */
	@NotNull
	GenericAttributeValue<String> getName();

	/**
	 * @return Fully-qualified class name for message payload.
	 */
	@NotNull
	GenericAttributeValue<PsiType> getRequestPayloadType();

	/**
	 * @return Specifies the timeout value when sending message to the request channel.
	 * This attribute does not apply when sending to a direct-channel since it is invoked in the same thread.
	 * Also, no timeout is applicable for sending reply Messages since those are always sent to temporary,
	 * private channels associated with each request.
	 */
	@NotNull
	GenericAttributeValue<Integer> getSendTimeout();

	/**
	 * @return Zero or more HTTP methods.
	 */	
	@NotNull
	@Convert(HttpMethodListConverter.class)
	GenericAttributeValue<List<HttpMethod>> getSupportedMethods();

	/**
	 * @return Support for implicitly creating a forwarding View.
	 */
	@NotNull
	GenericAttributeValue<String> getViewName();

	/**
	 * @return The errors property name that will be used as part of the ModelAndView.
	 */	
	@NotNull
	GenericAttributeValue<String> getErrorsKey();

	/**
	 * @return The error code to be used by the view.
	 */	
	@NotNull
	GenericAttributeValue<String> getErrorCode();

	/**
	 * @return The target channel for failures that occur downstream of this adapter.
	 */
	@NotNull
	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType("org.springframework.integration.MessageChannel")
	GenericAttributeValue<SpringBeanPointer> getErrorChannel();

	/**
	 * @return Mapping of HTTP headers to Message Headers.
	 */
	@NotNull
	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType("org.springframework.integration.mapping.HeaderMapper")
	GenericAttributeValue<SpringBeanPointer> getHeaderMapper();

	/**
	 * @return Maps header names to be included into the MessageHeaders.
	 */
	@NotNull
	List<Header> getHeaders();

	/**
	 * @return SpEL expression for constructing the payload for the Message.
	 * This will be the root when using URI variable injection with SpEL.
	 */	
	@NotNull
	GenericAttributeValue<String> getPayloadExpression();

	/**
	 * @return URL path pattern that this HTTP adapter maps onto.
	 */
	@NotNull
	@Required(value = false, nonEmpty = true)
	GenericAttributeValue<String> getPath();

	/**
	 * @return SpEL expression for determining the name of the view to use (e.g., for
	 * resolution by a ViewResolver). The root of the expression is the message payload.
	 */	
	@NotNull
	GenericAttributeValue<String> getViewExpression();

}

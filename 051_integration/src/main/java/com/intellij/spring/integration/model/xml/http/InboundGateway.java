package com.intellij.spring.integration.model.xml.http;

import com.intellij.psi.PsiType;
import com.intellij.spring.integration.converters.HttpMethodListConverter;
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
 * Interface for {@code <inbound-gateway>} component.
 */
public interface InboundGateway extends SpringIntegrationHttpDomElement, Gateway {

	/**
	 * @return The element name
	 */
	@NotNull
	GenericAttributeValue<String> getName();

	/**
	 * @return If true, the reply Message payload will be extracted before converting to an HTTP Response.
	 * In other words, a reply Message containing a byte array payload will result in a byte array being
	 * written to the HTTP Response output. The default is false, meaning that the full Message will
	 * be converted and written to the Response
	 */	
	@NotNull
	GenericAttributeValue<Boolean> getExtractReplyPayload();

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
	 * @return The conversion strategy to return an error message payload over the HTTP response.
	 * The default is true. Otherwise, the exception will be rethrown.
	 */
	@NotNull
	GenericAttributeValue<Boolean> getConvertExceptions();

	/**
	 * @return Fully-qualified class name for message payload.
	 */
	@NotNull
	GenericAttributeValue<PsiType> getRequestPayloadType();

	/**
	 * @return Mapping of HTTP headers to Message Headers.
	 */
	@RequiredBeanType("org.springframework.integration.mapping.HeaderMapper")
	@Convert(SpringBeanResolveConverter.class)
	@NotNull
	GenericAttributeValue<SpringBeanPointer> getHeaderMapper();

	/**
	 * @return The key under which the reply is exposed.
	 */
	@NotNull
	GenericAttributeValue<String> getReplyKey();

	/**
	 * @return This specifies the timeout value to use when receiving reply from the reply channel.
	 */
	@NotNull
	GenericAttributeValue<Integer> getReplyTimeout();

	/**
	 * @return Used to configure the &lt;bean&gt; id of the channel to which Messaging Exceptions will be sent.
	 */
	@NotNull
	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType("org.springframework.integration.MessageChannel")
	GenericAttributeValue<SpringBeanPointer> getErrorChannel();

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
	 * @return SpEL expression for determining the name of the view to use (e.g., for resolution by a ViewResolver).
	 * The root of the expression is the message payload.
	 */	
	@NotNull
	GenericAttributeValue<String> getViewExpression();

	/**
	 * @return The channel to which to send request messages.
	 */
	@NotNull
	@Required
	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType("org.springframework.integration.MessageChannel")
	GenericAttributeValue<SpringBeanPointer> getRequestChannel();

}

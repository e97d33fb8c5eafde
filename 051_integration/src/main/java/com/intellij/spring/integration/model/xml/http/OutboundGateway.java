package com.intellij.spring.integration.model.xml.http;

import com.intellij.psi.PsiClass;
import com.intellij.spring.integration.converters.CharsetConverter;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for {@code <outbound-gateway>} component.
 */
public interface OutboundGateway extends SpringIntegrationHttpDomElement, Gateway {

	/**
	 * @return URL where this adapter will send HTTP requests.
	 */
	@NotNull
	GenericAttributeValue<String> getUrl();

	/**
	 * @return The HTTP Method to use when sending requests.
	 */
	@NotNull
	GenericAttributeValue<HttpMethod> getHttpMethod();

	/**
	 * @return Mapping of HTTP headers to Message Headers.
	 */
	@RequiredBeanType("org.springframework.integration.mapping.HeaderMapper")
	@Convert(SpringBeanResolveConverter.class)
	@NotNull
	GenericAttributeValue<SpringBeanPointer> getHeaderMapper();

	/**
	 * @return Comma-delimited list of Message header names that will be mapped.
	 */
	@NotNull
	GenericAttributeValue<String> getMappedRequestHeaders();

	/**
	 * @return Comma-delimited list of HTTP header names that will be mapped.
	 */
	@NotNull
	GenericAttributeValue<String> getMappedResponseHeaders();

	/**
	 * @return Indicates whether the payload of the Message should be used (when true) or the
	 * entire Message (when false) should be included in the body of the HTTP Request.
	 */
	@NotNull
	GenericAttributeValue<Boolean> getExtractRequestPayload();

	/**
	 * @return The Class name of the expectedResponseType for the requests sent by this gateway.
	 */
	@NotNull
	GenericAttributeValue<PsiClass> getExpectedResponseType();

	/**
	 * @return The Charset when HTTP request Message being added to the HttpEntity. If not specified the UTF-8 will be used.
	 */
	@Convert(CharsetConverter.class)
	@NotNull
	GenericAttributeValue<String> getCharset();

	/**
	 * @return Instance of ClientHttpRequestFactory.
	 */
	@RequiredBeanType("org.springframework.http.client.ClientHttpRequestFactory")
	@Convert(SpringBeanResolveConverter.class)
	@NotNull
	GenericAttributeValue<SpringBeanPointer> getRequestFactory();

	/**
	 * @return Reference to a RestTemplate instance. 
	 * Now you might well ask why would you need to inject a RestTemplate instance.
	 * The main reason is that the RestTemplate instance is often preconfigured with custom interceptors
	 * for security, instrumentation etc. Also, there are certain custom error handlers that are set on the instance.
	 */
	@RequiredBeanType("org.springframework.web.client.RestTemplate")
	@Convert(SpringBeanResolveConverter.class)
	@NotNull
	GenericAttributeValue<SpringBeanPointer> getRestTemplate();

	/**
	 * @return Reference to a definition of ResponseErrorHandler.
	 */	
	@RequiredBeanType("org.springframework.web.client.ResponseErrorHandler")
	@Convert(SpringBeanResolveConverter.class)
	@NotNull
	GenericAttributeValue<SpringBeanPointer> getErrorHandler();

	/**
	 * @return The order for invoking this adapter's consumer within
	 * the context of a poller's thread. Lower values indicate higher priority.
	 */	
	@NotNull
	GenericAttributeValue<Integer> getOrder();

	/**
	 * @return This value can be used to signal that this adapter should not be automatically started.
	 */	
	@NotNull
	GenericAttributeValue<Boolean> getAutoStartup();

	/**
	 * @return Populate URI variable values in the URI template with SpEL and respective header values,
	 * based on the Message them.
	 */
	@NotNull
	List<UriVariable> getUriVariables();

	/**
	 * @return Whether or not the cookies will be transferred from a cookie-header of a request Message to the
	 * outbound request headers, and whether a cookie-header of incoming reply messages should be parsed and
	 * added to the HttpServletResponse or not. The default is false.
	 */
	@NotNull
	GenericAttributeValue<Boolean> getTransferCookies();

	/**
	 * @return This specifies the timeout value to use when receiving reply from the reply channel.
	 */
	@NotNull
	GenericAttributeValue<Integer> getReplyTimeout();

	/**
	 * @return The channel to which to send request messages.
	 */	
	@NotNull
	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType("org.springframework.integration.MessageChannel")
	GenericAttributeValue<SpringBeanPointer> getRequestChannel();

	/**
	 * @return SpEL expression for the URL of the HTTP request for this gateway.
	 */
	GenericAttributeValue<String> getUrlExpression();

	/**
	 * @return SpEL expression for the HTTP method of the request sent by this gateway.
	 */
	@NotNull
	GenericAttributeValue<String> getHttpMethodExpression();

	/**
	 * @return SpEL expression for the Class name of the expectedResponseType for the requests
	 * sent by this gateway. If the value is a String literal, this expression will be resolved
	 * to the actual class. Otherwise, the full SpEL expression will have to evaluate to a
	 * Class or a String (the fully-qualified Class name) and that will be used to indicate the expected reply type.
	 */	
	@NotNull
	GenericAttributeValue<String> getExpectedResponseTypeExpression();

	/**
	 * @return Downstream elements of the "request-handler-advice-chain" can implement
	 * cross-cutting behavior such as detailed logging, performance monitoring, transactions, etc.
	 */	
	@NotNull
	RequestHandlerAdviceChain getRequestHandlerAdviceChain();

}

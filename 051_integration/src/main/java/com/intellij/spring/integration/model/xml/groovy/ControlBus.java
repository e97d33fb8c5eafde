package com.intellij.spring.integration.model.xml.groovy;

import com.intellij.spring.integration.model.xml.core.InputOutputChannelGroup;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for {@code <control-bus>} component.
 */
public interface ControlBus extends InputOutputChannelGroup, CustomizerType, SpringIntegrationGroovyDomElement {

	/**
	 * @return Defines the Polling Consumer configuration for this endpoint.
	 */	
	@NotNull
	Poller getPoller();

	/**
	 * @return Downstream elements of the "request-handler-advice-chain" can implement
	 * cross-cutting behavior such as detailed logging, performance monitoring, transactions, etc.
	 */	
	@NotNull
	RequestHandlerAdviceChain getRequestHandlerAdviceChain();

}

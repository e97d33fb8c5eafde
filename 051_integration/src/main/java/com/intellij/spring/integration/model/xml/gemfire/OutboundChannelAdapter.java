package com.intellij.spring.integration.model.xml.gemfire;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for {@code <outbound-channel-adapter>} component.
 */
public interface OutboundChannelAdapter extends SpringIntegrationGemfireDomElement, ChannelAdapterDomSpringBean {

	/**
	 * @return Defines Cache Entries and an Expression to resolve the query values. 
	 */	
	@NotNull
	CacheEntries getCacheEntries();

	/**
	 * @return Defines the GemFire Cache Region where the data should be stored
	 */	
	@NotNull
	@Required
	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType("com.gemstone.gemfire.cache.Region")	
	GenericAttributeValue<SpringBeanPointer> getRegion();

	/**
	 * @return The order for invoking this adapter's consumer within
	 * the context of a poller's thread. Lower values indicate higher priority.
	 */		
	@NotNull
	GenericAttributeValue<Integer> getOrder();

	/**
	 * @return Downstream elements of the "request-handler-advice-chain" can implement
	 * cross-cutting behavior such as detailed logging, performance monitoring, transactions, etc.
	 */
	@NotNull
	RequestHandlerAdviceChain getRequestHandlerAdviceChain();

}

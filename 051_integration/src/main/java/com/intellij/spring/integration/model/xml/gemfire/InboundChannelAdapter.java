package com.intellij.spring.integration.model.xml.gemfire;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for {@code <inbound-channel-adapter>} component.
 */
public interface InboundChannelAdapter extends SpringIntegrationGemfireDomElement, InboundChannelAdapterType {


	/**
	 * @return Define the GemFire Cache Region where the interest policy should be registered
	 */	
	@NotNull
	@Required
	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType("com.gemstone.gemfire.cache.Region")	
	GenericAttributeValue<SpringBeanPointer> getRegion();

	/**
	 * @return The Gemfire {@code <cache-listener>} events to listen for.
	 */	
	@NotNull
	@Required(value = false, nonEmpty = true)	
	GenericAttributeValue<String> getCacheEvents();

}

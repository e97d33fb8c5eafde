package com.intellij.spring.integration.model.xml.gemfire;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for {@code <cq-inbound-channel-adapter>} component.
 */
public interface CqInboundChannelAdapter extends InboundChannelAdapterType {

	/**
	 * @return Registered gemfire {@code <cq-listener-container>} bean which defines the
	 * remote GemFire CacheServer from which to receive Continuous Query events
	 */	
	@NotNull
	@Required
	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType("org.springframework.data.gemfire.listener.ContinuousQueryListenerContainer")	
	GenericAttributeValue<SpringBeanPointer> getCqListenerContainer();

	/**
	 * @return Type of creating CQ events.
	 */	
	@NotNull
	@Required(value = false, nonEmpty = true)	
	GenericAttributeValue<String> getQueryEvents();

	/**
	 * @return The query string to be associated with the Gemfire Continuous Query.
	 */	
	@NotNull
	@Required	
	GenericAttributeValue<String> getQuery();

	/**
	 * @return Specific name of the CQ to be create. If not provide name will be generated.
	 */	
	@NotNull
	@Required(value = false, nonEmpty = true)
	GenericAttributeValue<String> getQueryName();

	/**
	 * @return Whether to ask for a durable CQ
	 */	
	@NotNull
	GenericAttributeValue<Boolean> getDurable();

}

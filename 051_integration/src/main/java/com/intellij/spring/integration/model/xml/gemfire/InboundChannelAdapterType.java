package com.intellij.spring.integration.model.xml.gemfire;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for common behavior of {@code <inbound-channel-adapter>}
 * and {@code <cq-inbound-channel-adapter>} component.
 */
public interface InboundChannelAdapterType extends ChannelAdapterDomSpringBean {

	/**
	 * @return Used to configure the &lt;bean&gt; id of the channel to which Messaging Exceptions will be sent.
	 */
	@NotNull
	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType("org.springframework.integration.MessageChannel")
	GenericAttributeValue<SpringBeanPointer> getErrorChannel();

	/**
	 * @return An expression that will become the payload of the Message.
	 * The root of the expression is the EntryEvent object delivered by the Gemfire AsyncEventQueue.
	 */
	@NotNull
	GenericAttributeValue<String> getExpression();

}

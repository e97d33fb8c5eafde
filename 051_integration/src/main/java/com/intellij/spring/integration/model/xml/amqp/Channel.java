/*
 * Describes an AMQP channel bean element in the Spring XML model. On top of the channel attributes
 * inherited through ChannelType, it adds a message-driven flag, a queue name and an admin bean
 * reference.
 */
package com.intellij.spring.integration.model.xml.amqp;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface Channel extends DomSpringBean, ChannelType {
	@NotNull
	GenericAttributeValue<Boolean> getMessageDriven();

	/**
	 * The queue name may be omitted, but when it is written it must not be empty.
	 */
	@Required(value = false, nonEmpty = true)
	@NotNull
	GenericAttributeValue<String> getQueueName();

	@Convert(SpringBeanResolveConverter.class)
	@RequiredBeanType({"org.springframework.amqp.core.AmqpAdmin"})
	@NotNull
	GenericAttributeValue<SpringBeanPointer> getAmqpAdmin();
}

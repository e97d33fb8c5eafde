/*
 * Models a Redis inbound channel adapter element. It joins the generic adapter bean from
 * ChannelAdapterDomSpringBean with RedisAdapterType's connection factory, output channel and
 * auto-startup. It then adds subscription topics, an error channel, a converter, an order and a
 * serializer. Every bean-valued attribute resolves only to beans of its annotated type.
 */
package com.intellij.spring.integration.model.xml.redis;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InboundChannelAdapter extends ChannelAdapterDomSpringBean, RedisAdapterType {

    /**
     * The attribute may be omitted, but if written it must not be empty. The value is kept as one
     * raw string and is not split into separate topics here.
     */
    @Required(value = false, nonEmpty = true)
    @NotNull
    GenericAttributeValue<String> getTopics();






    /**
     * Resolved as a MessageChannel bean, independent of the output channel inherited from
     * RedisAdapterType.
     */
    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
    GenericAttributeValue<SpringBeanPointer> getErrorChannel();








    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.integration.support.converter.MessageConverter")
    GenericAttributeValue<SpringBeanPointer> getMessageConverter();



    /**
     * Typed as Integer, so the DOM layer converts the attribute text before getValue() returns it.
     */
    @NotNull
    GenericAttributeValue<Integer> getOrder();

    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.data.redis.serializer.RedisSerializer")
     GenericAttributeValue<SpringBeanPointer> getSerializer();


}

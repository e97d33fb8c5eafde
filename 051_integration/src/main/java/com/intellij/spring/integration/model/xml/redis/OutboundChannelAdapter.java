/*
 * Models a Redis outbound channel adapter. Like InboundChannelAdapter, it joins
 * ChannelAdapterDomSpringBean with RedisAdapterType. In place of a topic list and an error
 * channel, it carries a single topic and a poller child. Its converter, order and serializer
 * attributes mirror the inbound adapter's.
 */
package com.intellij.spring.integration.model.xml.redis;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface OutboundChannelAdapter extends ChannelAdapterDomSpringBean, RedisAdapterType{

    /**
     * The DOM layer returns a non-null child proxy even when no poller element is written.
     */
    @NotNull
    Poller getPoller();

    /**
     * Single-topic counterpart of InboundChannelAdapter.getTopics: it may be omitted, but an empty
     * value is flagged.
     */
    @NotNull
    @Required(value = false, nonEmpty = true)
    GenericAttributeValue<String> getTopic();






    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.integration.support.converter.MessageConverter")
    GenericAttributeValue<SpringBeanPointer> getMessageConverter();



    @NotNull
    GenericAttributeValue<Integer> getOrder();






    /**
     * Only RedisSerializer beans resolve here.
     */
    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.data.redis.serializer.RedisSerializer")
    GenericAttributeValue<SpringBeanPointer> getSerializer();

}

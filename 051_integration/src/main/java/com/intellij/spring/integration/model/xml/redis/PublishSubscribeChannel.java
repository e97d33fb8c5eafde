/*
 * Extends ChannelType with the two attributes a Redis publish-subscribe channel adds. The
 * connection factory, executor, converter and interceptors are all inherited.
 */
package com.intellij.spring.integration.model.xml.redis;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface PublishSubscribeChannel extends ChannelType{

    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.data.redis.serializer.RedisSerializer")
    GenericAttributeValue<SpringBeanPointer> getSerializer();

    @NotNull
    @Required
    GenericAttributeValue<String> getTopicName();


}

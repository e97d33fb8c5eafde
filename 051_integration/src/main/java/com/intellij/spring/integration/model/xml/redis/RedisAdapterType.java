/*
 * Attributes shared by the Redis adapters. InboundChannelAdapter, OutboundChannelAdapter and
 * StoreOutboundChannelAdapter inherit it directly, and StoreInboundChannelAdapter inherits it
 * through RedisCollectionInboundAdapterType. A change here therefore alters all four.
 */
package com.intellij.spring.integration.model.xml.redis;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface RedisAdapterType extends SpringIntegrationRedisDomElement{

    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.data.redis.connection.RedisConnectionFactory")
    GenericAttributeValue<SpringBeanPointer> getConnectionFactory();

    @NotNull
    GenericAttributeValue<Boolean> getAutoStartup();

    /**
     * Resolves only to MessageChannel beans; beans of other types do not match.
     */
    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
    GenericAttributeValue<SpringBeanPointer> getChannel();

}

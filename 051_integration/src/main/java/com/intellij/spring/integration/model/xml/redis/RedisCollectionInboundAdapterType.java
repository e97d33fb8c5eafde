/*
 * Attributes of a polled Redis adapter that reads through a RedisTemplate. It extends
 * RedisAdapterType with a poller and a template reference. It also adds a key given literally or
 * as an expression, an error channel and four serializers. StoreInboundChannelAdapter is the
 * concrete element built on it.
 */
package com.intellij.spring.integration.model.xml.redis;

import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface RedisCollectionInboundAdapterType extends RedisAdapterType{

    /**
     * The DOM layer returns a non-null poller proxy whether or not the child is present.
     */
    @NotNull
    Poller getPoller();

    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.data.redis.core.RedisTemplate")
    GenericAttributeValue<SpringBeanPointer> getRedisTemplate();

    /**
     * Both this attribute and getKey are plain strings. No annotation here makes one exclusive of
     * the other, and either may be absent.
     */
    @NotNull
    GenericAttributeValue<String> getKeyExpression();

    @NotNull
    GenericAttributeValue<String> getKey();

    /**
     * Separate from the output channel inherited from RedisAdapterType; both resolve only to
     * MessageChannel beans.
     */
    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
    GenericAttributeValue<SpringBeanPointer> getErrorChannel();

    /**
     * Each of the four serializer attributes resolves independently against RedisSerializer beans,
     * so one bean may be referenced by several of them.
     */
    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.data.redis.serializer.RedisSerializer")
    GenericAttributeValue<SpringBeanPointer> getKeySerializer();

    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.data.redis.serializer.RedisSerializer")
    GenericAttributeValue<SpringBeanPointer> getValueSerializer();

    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.data.redis.serializer.RedisSerializer")
    GenericAttributeValue<SpringBeanPointer> getHashKeySerializer();

    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.data.redis.serializer.RedisSerializer")
    GenericAttributeValue<SpringBeanPointer> getHashValueSerializer();
}

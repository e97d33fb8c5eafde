/*
 * Redis store outbound adapter element assembled from two sources: RedisAdapterType supplies the
 * connection and channel attributes, and StoreAdapterAttributeGroup supplies the key and
 * collection settings. This type adds a template reference.
 */
package com.intellij.spring.integration.model.xml.redis;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface StoreOutboundChannelAdapter extends SpringIntegrationRedisDomElement, EndpointDomBean,
                                                     RedisAdapterType, StoreAdapterAttributeGroup{





    /**
     * Resolved only against RedisTemplate beans. RedisCollectionInboundAdapterType declares the
     * same attribute separately, because the two types share no parent that holds it.
     */
    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.data.redis.core.RedisTemplate")
    GenericAttributeValue<SpringBeanPointer> getRedisTemplate();
}

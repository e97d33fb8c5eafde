/*
 * Describes a Redis-backed channel element in the IDE's XML model. The platform's DOM layer
 * answers each getter from the element's attribute or child. Bean-reference attributes go through
 * SpringBeanResolveConverter, and @RequiredBeanType limits the candidate beans to the named type.
 * PublishSubscribeChannel builds on this type and adds a topic name and a serializer.
 */
package com.intellij.spring.integration.model.xml.redis;

import com.intellij.spring.integration.model.xml.core.ChannelInterceptors;
import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ChannelType extends SpringIntegrationRedisDomElement, EndpointDomBean{

    /**
     * The DOM layer returns a non-null child proxy even when no interceptors element is written.
     */
    @NotNull
    ChannelInterceptors getInterceptors();

    /**
     * Only beans assignable to RedisConnectionFactory resolve here. RedisAdapterType declares the
     * same attribute separately, because the channel and adapter hierarchies share no parent that
     * holds it.
     */
    @Convert(value = SpringBeanResolveConverter.class)
    @NotNull
    @RequiredBeanType("org.springframework.data.redis.connection.RedisConnectionFactory")
    GenericAttributeValue<SpringBeanPointer> getConnectionFactory();










    /**
     * Resolves only to java.util.concurrent.Executor beans; a reference to a bean of another type
     * is not accepted as a match.
     */
    @RequiredBeanType(value = "java.util.concurrent.Executor")
    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    GenericAttributeValue<SpringBeanPointer> getTaskExecutor();






    @NotNull
    @RequiredBeanType(value = "org.springframework.integration.support.converter.MessageConverter")
    @Convert(value = SpringBeanResolveConverter.class)
    GenericAttributeValue<SpringBeanPointer> getMessageConverter();

}

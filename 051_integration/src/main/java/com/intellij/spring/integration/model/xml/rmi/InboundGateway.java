/*
 * Models an RMI inbound gateway. It adds to Gateway's reply channel, timeouts and auto-startup a
 * mandatory request channel and an expect-reply flag. It also adds registry host and port
 * attributes and a RemoteInvocationExecutor bean reference.
 */
package com.intellij.spring.integration.model.xml.rmi;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface InboundGateway extends SpringIntegrationRmiDomElement, Gateway{

    @NotNull
    @Required
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
    GenericAttributeValue<SpringBeanPointer> getRequestChannel();


    @NotNull
    GenericAttributeValue<Boolean> getExpectReply();

    /**
     * The attribute may be omitted, but an empty value is flagged.
     */
    @NotNull
    @Required(value = false, nonEmpty = true)
    GenericAttributeValue<String> getRegistryHost();

    /**
     * Integer-typed, so the DOM layer converts the attribute text before getValue() returns it;
     * nothing here limits it to a port range.
     */
    @NotNull
    GenericAttributeValue<Integer> getRegistryPort();

    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.remoting.support.RemoteInvocationExecutor")
    GenericAttributeValue<SpringBeanPointer> getRemoteInvocationExecutor();

}

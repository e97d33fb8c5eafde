/*
 * Common attributes of the RMI gateway elements, which InboundGateway and OutboundGateway both
 * extend with their own request channel and endpoint settings. The reply channel resolves to
 * MessageChannel beans, and the two timeouts are integer-typed attributes.
 */
package com.intellij.spring.integration.model.xml.rmi;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface Gateway extends EndpointDomBean, SpringIntegrationRmiDomElement{

    /**
     * A plain string with no converter, so it is not checked against any bean.
     */
    @NotNull
    GenericAttributeValue<String> getName();

    @NotNull
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
    GenericAttributeValue<SpringBeanPointer> getReplyChannel();

    /**
     * Typed as Integer. This model fixes no unit or range, so any integer text converts.
     */
    @NotNull
    GenericAttributeValue<Integer> getRequestTimeout();

    @NotNull
    GenericAttributeValue<Integer> getReplyTimeout();

    @NotNull
    GenericAttributeValue<Boolean> getAutoStartup();
}

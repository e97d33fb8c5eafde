/*
 * Models an RMI outbound gateway. It adds to Gateway an optional local request channel and a
 * required host and remote channel. It also adds a port, an order, a poller child and a
 * request-handler advice chain child.
 */
package com.intellij.spring.integration.model.xml.rmi;

import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface OutboundGateway extends SpringIntegrationRmiDomElement, Gateway{

    /**
     * Optional here, whereas InboundGateway declares the same attribute as required.
     */
    @Convert(value = SpringBeanResolveConverter.class)
    @RequiredBeanType(value = "org.springframework.integration.MessageChannel")
    @NotNull
    GenericAttributeValue<SpringBeanPointer> getRequestChannel();

    /**
     * Required plain string; it is not resolved against beans.
     */
    @NotNull
    @Required
    GenericAttributeValue<String> getHost();

    @NotNull
    GenericAttributeValue<Integer> getPort();

    /**
     * Mandatory; the name of a channel on the remote server, so it is not resolved as a local bean.
     */
    @NotNull
    @Required
    GenericAttributeValue<String> getRemoteChannel();

    @NotNull
    GenericAttributeValue<Integer> getOrder();

    /**
     * The poller and advice-chain getters both return non-null child proxies even when the
     * elements are absent.
     */
    @NotNull
    Poller getPoller();

    @NotNull
    RequestHandlerAdviceChain getRequestHandlerAdviceChain();

}

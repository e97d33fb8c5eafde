/*
 * DOM view of a channel adapter that invokes an MBean operation. The operation attributes come
 * from OperationInvoking and the bean basics from ChannelAdapterDomSpringBean.
 */
package com.intellij.spring.integration.model.xml.jmx;

import com.intellij.spring.integration.model.xml.core.ChannelAdapterDomSpringBean;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface OperationInvokingChannelAdapter extends ChannelAdapterDomSpringBean, OperationInvoking {

  @NotNull RequestHandlerAdviceChain getRequestHandlerAdviceChain();

}

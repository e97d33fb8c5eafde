/*
 * DOM view of the JPA gateway that updates data. Among the declarations shown, it differs from
 * RetrievingOutboundGateway only by taking CommonUpdatingJpaAttributes instead of the retrieving
 * set. It has the same four child elements.
 */
package com.intellij.spring.integration.model.xml.jpa;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.integration.model.xml.core.Transactional;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface UpdatingOutboundGateway extends EndpointDomBean, CoreJpaComponentAttributes, CommonUpdatingJpaAttributes, CommonJpaOutboundGatewayAttributes, SpringIntegrationJpaDomElement {

  @NotNull Poller getPoller();

  @NotNull Transactional getTransactional();

  /**
   * Parameter child elements in document order, empty when none are written.
   */
  @NotNull List<Parameter> getParameters();

  @NotNull RequestHandlerAdviceChain getRequestHandlerAdviceChain();

}

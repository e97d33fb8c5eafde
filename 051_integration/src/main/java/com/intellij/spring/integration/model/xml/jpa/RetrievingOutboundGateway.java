/*
 * DOM view of the JPA gateway that retrieves data. It merges the core, gateway and retrieving
 * attribute sets and adds poller, transaction, parameter and advice chain children. Its request
 * and reply channels come from CommonJpaOutboundGatewayAttributes.
 */
package com.intellij.spring.integration.model.xml.jpa;

import com.intellij.spring.integration.model.xml.core.EndpointDomBean;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.RequestHandlerAdviceChain;
import com.intellij.spring.integration.model.xml.core.Transactional;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface RetrievingOutboundGateway extends EndpointDomBean, CoreJpaComponentAttributes, CommonJpaOutboundGatewayAttributes, CommonRetrievingJpaAttributes, SpringIntegrationJpaDomElement {

  @NotNull Poller getPoller();

  @NotNull Transactional getTransactional();

  /**
   * Parameter child elements in document order, empty when none are written.
   */
  @NotNull List<Parameter> getParameters();

  @NotNull RequestHandlerAdviceChain getRequestHandlerAdviceChain();

}

/*
 * Joins the advice-chain attributes with the integration-element and endpoint-bean views of one
 * element.
 */
package com.intellij.spring.integration.model.xml.core;

public interface AdviceChain extends AdviceChainType, SpringIntegrationDomElement, EndpointDomBean {
}

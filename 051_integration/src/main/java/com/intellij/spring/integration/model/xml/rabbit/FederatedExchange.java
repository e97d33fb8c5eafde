/*
 * Federated exchange element that only has the attributes shared through ExchangeType.
 */
package com.intellij.spring.integration.model.xml.rabbit;

public interface FederatedExchange extends ExchangeType, SpringRabbitDomElement {
}

/*
 * Topic exchange element that only has the attributes shared through ExchangeType.
 */
package com.intellij.spring.integration.model.xml.rabbit;

public interface TopicExchange extends ExchangeType, SpringRabbitDomElement {
}

/*
 * Headers exchange element that only has the attributes shared through ExchangeType.
 */
package com.intellij.spring.integration.model.xml.rabbit;

public interface HeadersExchange extends ExchangeType, SpringRabbitDomElement {
}

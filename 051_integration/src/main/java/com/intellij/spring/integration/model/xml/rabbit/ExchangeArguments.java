package com.intellij.spring.integration.model.xml.rabbit;

/**
 * The arguments of an exchange.
 */
public interface ExchangeArguments extends MapType, SpringRabbitDomElement {
}

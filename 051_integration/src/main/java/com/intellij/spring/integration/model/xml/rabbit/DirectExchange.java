/*
 * Direct exchange element that nests a DirectBindings child, unlike the plain Bindings child that
 * the fanout exchange uses.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import org.jetbrains.annotations.NotNull;

public interface DirectExchange extends ExchangeType, SpringRabbitDomElement {
  @NotNull
  DirectBindings getBindings();
}

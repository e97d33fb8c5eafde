/*
 * Fanout exchange element that nests a plain Bindings child.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import org.jetbrains.annotations.NotNull;

public interface FanoutExchange extends ExchangeType, SpringRabbitDomElement {
  @NotNull
  Bindings getBindings();
}

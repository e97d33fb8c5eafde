package com.intellij.spring.integration.model.xml.rabbit;

import java.util.List;

/**
 * The bindings of an exchange.
 */
public interface Bindings extends SpringRabbitDomElement {
  List<Binding> getBindings();
}

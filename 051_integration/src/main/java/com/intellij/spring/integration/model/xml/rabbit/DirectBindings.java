package com.intellij.spring.integration.model.xml.rabbit;

import java.util.List;

/**
 * The bindings of a direct exchange.
 */
public interface DirectBindings extends SpringRabbitDomElement {
  List<DirectBinding> getBindings();
}

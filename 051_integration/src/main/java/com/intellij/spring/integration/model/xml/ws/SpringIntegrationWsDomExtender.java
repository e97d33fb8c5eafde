package com.intellij.spring.integration.model.xml.ws;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration web services namespace.
 */
public class SpringIntegrationWsDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationWsDomExtender() {
    super(SpringIntegrationWsDomElement.class);
    addElement("header-enricher", HeaderEnricher.class);
  }
}

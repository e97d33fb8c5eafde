/*
 * A header enricher with input and output channels, whose sub-element gives the SOAP action.
 */
package com.intellij.spring.integration.model.xml.ws;

import com.intellij.spring.integration.model.xml.core.InputOutputChannelOwner;

/**
 * A web services header enricher.
 */
public interface HeaderEnricher extends InputOutputChannelOwner, SpringIntegrationWsDomElement {
  SoapAction getSoapAction();
}

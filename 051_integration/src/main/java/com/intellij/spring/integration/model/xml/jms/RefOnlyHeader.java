package com.intellij.spring.integration.model.xml.jms;

/**
 * A header of a JMS header enricher.
 */
public interface RefOnlyHeader extends SpringIntegrationJmsDomElement {
}

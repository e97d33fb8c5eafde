package com.intellij.spring.integration.model.xml.xml;

/**
 * A parameter of an XSLT transformer.
 */
public interface Param extends SpringIntegrationXmlDomElement {
}

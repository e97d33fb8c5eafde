/*
 * Registers the five top-level elements of the XML namespace with their DOM interfaces through the
 * shared namespace extender base, which takes the namespace from the element interface given to
 * its constructor.
 */
package com.intellij.spring.integration.model.xml.xml;

import com.intellij.spring.integration.model.xml.SpringIntegrationNamespaceDomExtender;

/**
 * The top-level elements of the Spring Integration XML namespace.
 */
public class SpringIntegrationXmlDomExtender extends SpringIntegrationNamespaceDomExtender {
  public SpringIntegrationXmlDomExtender() {
    super(SpringIntegrationXmlDomElement.class);
    addElement("xpath-expression", XpathExpression.class);
    addElement("xpath-selector", XpathSelector.class);
    addElement("xpath-splitter", XpathSplitter.class);
    addElement("xpath-transformer", XpathTransformer.class);
    addElement("xslt-transformer", XsltTransformer.class);
  }
}

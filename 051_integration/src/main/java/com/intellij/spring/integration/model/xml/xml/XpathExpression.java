package com.intellij.spring.integration.model.xml.xml;

import com.intellij.spring.model.xml.DomSpringBean;

/**
 * An XPath expression: a bean of its own at the top level, or the expression of an XPath endpoint.
 */
public interface XpathExpression extends SpringIntegrationXmlDomElement, DomSpringBean {
}

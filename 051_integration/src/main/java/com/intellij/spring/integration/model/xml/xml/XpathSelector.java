package com.intellij.spring.integration.model.xml.xml;

import com.intellij.spring.model.xml.DomSpringBean;

/**
 * A message selector by an XPath expression (before 2.1).
 */
public interface XpathSelector extends SpringIntegrationXmlDomElement, DomSpringBean {
}

package com.intellij.spring.integration.model.xml.jdbc;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration JDBC namespace.
 */
@Namespace("Spring Integration Jdbc namespace key")
public interface SpringIntegrationJdbcDomElement extends DomElement {
}

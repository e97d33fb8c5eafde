package com.intellij.spring.integration.model.xml.jdbc;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * A parameter of a stored procedure: a value of a type, or an expression.
 */
public interface Parameter extends SpringIntegrationJdbcDomElement {
  GenericAttributeValue<String> getValue();

  GenericAttributeValue<String> getType();

  GenericAttributeValue<String> getExpression();
}

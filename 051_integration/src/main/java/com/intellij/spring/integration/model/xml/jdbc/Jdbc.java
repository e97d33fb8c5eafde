/*
 * Declares the two bean references a JDBC endpoint may carry. Both attributes use the same
 * converter, which resolves their text to Spring bean pointers.
 */
package com.intellij.spring.integration.model.xml.jdbc;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * A JDBC endpoint: on a data source or on JDBC operations.
 */
public interface Jdbc extends SpringIntegrationJdbcDomElement {
  /**
   * Resolved as a bean reference, not kept as plain text.
   */
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getDataSource();

  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getJdbcOperations();
}

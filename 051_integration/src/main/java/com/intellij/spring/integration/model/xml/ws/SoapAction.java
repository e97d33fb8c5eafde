package com.intellij.spring.integration.model.xml.ws;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * The SOAP action a header enricher sets: a bean, a value or an expression.
 */
public interface SoapAction extends SpringIntegrationWsDomElement {
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getRef();

  GenericAttributeValue<String> getValue();

  GenericAttributeValue<String> getExpression();
}

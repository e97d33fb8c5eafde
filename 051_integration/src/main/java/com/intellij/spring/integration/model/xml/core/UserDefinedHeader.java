package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;

/**
 * A header of a header enricher: a value, a bean, an expression attribute or an expression sub-element.
 */
public interface UserDefinedHeader extends SpringIntegrationDomElement {
  GenericAttributeValue<String> getName();

  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getRef();

  @Attribute("expression")
  GenericAttributeValue<String> getExpressionAttr();

  GenericAttributeValue<String> getValue();

  GenericDomValue<String> getExpression();
}

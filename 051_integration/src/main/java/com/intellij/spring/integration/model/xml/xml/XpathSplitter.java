/*
 * Declares the XML shape of an XPath splitter endpoint for IntelliJ's DOM model, so the IDE can
 * read its attributes and resolve the beans they name. The two bean attributes go through
 * SpringBeanResolveConverter, which turns a bean name into a SpringBeanPointer. @RequiredBeanType
 * gives the class that each referenced bean is expected to have.
 */
package com.intellij.spring.integration.model.xml.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface XpathSplitter extends InputOutputEndpoint {
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.xml.xpath.XPathExpression")
  GenericAttributeValue<SpringBeanPointer> getXpathExpressionRef();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("javax.xml.parsers.DocumentBuilderFactory")
  GenericAttributeValue<SpringBeanPointer> getDocBuilderFactory();

  @NotNull
  GenericAttributeValue<Boolean> getCreateDocuments();

  /**
   * Returned as a child element, unlike getXpathExpressionRef, which names a separate bean.
   */
  @NotNull
  XpathExpression getXpathExpression();
}

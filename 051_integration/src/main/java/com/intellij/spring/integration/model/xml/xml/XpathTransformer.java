/*
 * Declares the XML shape of an XPath transformer endpoint for IntelliJ's DOM model. The expression
 * can be written as inline text or given as a reference to an XPathExpression bean. Bean-valued
 * attributes are resolved by SpringBeanResolveConverter and matched against the type named in
 * @RequiredBeanType, so completion and highlighting only offer beans of that type.
 */
package com.intellij.spring.integration.model.xml.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface XpathTransformer extends InputOutputEndpoint{
  /**
   * The attribute is optional, but if it is written it must not be empty, so an attribute with an
   * empty value is flagged.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getXpathExpression();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.xml.xpath.XPathExpression")
  GenericAttributeValue<SpringBeanPointer> getXpathExpressionRef();

  /**
   * The value is converted to the EvaluationType enum, so text that matches no constant of that
   * enum does not resolve.
   */
  @NotNull
  GenericAttributeValue<EvaluationType> getEvaluationType();

  /**
   * Points to a bean that maps XPath result nodes, and it must be a NodeMapper.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.xml.xpath.NodeMapper")
  GenericAttributeValue<SpringBeanPointer> getNodeMapper();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.xml.XmlPayloadConverter")
  GenericAttributeValue<SpringBeanPointer> getConverter();
}

/*
 * Declares the XML shape of an XSLT transformer endpoint for IntelliJ's DOM model. The stylesheet
 * can come from a resource string or from a Templates bean. Source and result handling can be
 * tuned through factory and transformer bean references. Every bean reference is resolved by
 * SpringBeanResolveConverter against the type in its @RequiredBeanType. XSLT parameters are read
 * as nested Param children.
 */
package com.intellij.spring.integration.model.xml.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface XsltTransformer extends SpringIntegrationXmlDomElement, InputOutputEndpoint {
  /**
   * Optional, but when it is present an empty value is reported.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getXsltParamHeaders();

  /**
   * This is a plain string and is not resolved to a bean, unlike getXslTemplates below.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getXslResource();

  @NotNull
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("javax.xml.transform.Templates")
  GenericAttributeValue<SpringBeanPointer> getXslTemplates();

  @NotNull
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.xml.source.SourceFactory")
  GenericAttributeValue<SpringBeanPointer> getSourceFactory();

  @NotNull
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.xml.result.ResultFactory")
  GenericAttributeValue<SpringBeanPointer> getResultFactory();

  /**
   * The text is converted to the ResultType enum, so unknown values fail to resolve.
   */
  @NotNull
  GenericAttributeValue<ResultType> getResultType();

  @NotNull
  @Convert(value = SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.xml.transformer.ResultTransformer")
  GenericAttributeValue<SpringBeanPointer> getResultTransformer();

  /**
   * Collects every nested Param child in document order, and the list is empty when there are
   * none.
   */
  @NotNull
  List<Param> getXsltParams();
}

/*
 * Models the attributes shared by correlating handlers. The release strategy and the correlation
 * strategy can each be given as a bean reference, a method name or an expression. Method
 * attributes are resolved to a PsiMethod by their own converters. The discard channel and the
 * message store are bean references limited to MessageChannel and MessageGroupStore beans.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.psi.PsiMethod;
import com.intellij.spring.integration.converters.CorrelationStrategyMethodConverter;
import com.intellij.spring.integration.converters.ReleaseStrategyMethodConverter;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface CorrelatingMessageHandlerType extends InnerEndpointDefinitionAware {
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getReleaseStrategy();

  /**
   * ReleaseStrategyMethodConverter turns the method name into a PsiMethod, so the value is not
   * read as plain text.
   */
  @NotNull
  @Convert(ReleaseStrategyMethodConverter.class)
  GenericAttributeValue<PsiMethod> getReleaseStrategyMethod();

  @NotNull
  GenericAttributeValue<String> getReleaseStrategyExpression();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getCorrelationStrategy();

  @NotNull
  @Convert(CorrelationStrategyMethodConverter.class)
  GenericAttributeValue<PsiMethod> getCorrelationStrategyMethod();

  @NotNull
  GenericAttributeValue<String> getCorrelationStrategyExpression();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getDiscardChannel();

  @NotNull
  @RequiredBeanType("org.springframework.integration.store.MessageGroupStore")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getMessageStore();

  @NotNull
  GenericAttributeValue<Boolean> getSendPartialResultOnExpiry();
}

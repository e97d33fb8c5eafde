/*
 * Pairs an expression string with an optional channel reference that must resolve to a
 * MessageChannel. TransactionSynchronizationFactory uses this element for its before-commit,
 * after-commit and after-rollback children.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface SynchronizationAttributeGroupElement extends SpringIntegrationDomElement {

  /**
   * Stored as plain text without any conversion.
   */
  @NotNull
  GenericAttributeValue<String> getExpression();

  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getChannel();
}

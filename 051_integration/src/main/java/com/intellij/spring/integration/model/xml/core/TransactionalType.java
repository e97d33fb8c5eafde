/*
 * Mixin for transactional attributes: a transaction manager bean, propagation and isolation
 * values, an integer timeout, a read-only flag and a synchronization factory bean. Each bean
 * reference is resolved from the attribute text and limited to one required type.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TransactionalType {
  /**
   * Only PlatformTransactionManager beans are offered as candidates.
   */
  @NotNull
  @RequiredBeanType("org.springframework.transaction.PlatformTransactionManager")
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getTransactionManager();

  /**
   * The attribute text is converted to a Propagation value instead of being kept as a string.
   */
  @NotNull
  GenericAttributeValue<Propagation> getPropagation();

  @NotNull
  GenericAttributeValue<Isolation> getIsolation();

  /**
   * Held as an Integer, and no range or unit is declared here.
   */
  @NotNull
  GenericAttributeValue<Integer> getTimeout();

  @NotNull
  GenericAttributeValue<Boolean> getReadOnly();

  /**
   * Must resolve to a TransactionSynchronizationFactory bean, such as one declared by the factory
   * element defined in this package.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.transaction.TransactionSynchronizationFactory")
  GenericAttributeValue<SpringBeanPointer> getSynchronizationFactory();
}

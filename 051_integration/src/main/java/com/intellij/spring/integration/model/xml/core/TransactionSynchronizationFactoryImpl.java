/*
 * Gives the transaction synchronization factory element a fixed runtime class name.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.impl.model.DomSpringBeanImpl;

import org.jetbrains.annotations.Nullable;

public abstract class TransactionSynchronizationFactoryImpl extends DomSpringBeanImpl implements TransactionSynchronizationFactory {

  /**
   * Returns a constant, so the bean's class does not depend on any attribute value.
   */
  @Nullable
  public String getClassName() {
    return "org.springframework.integration.transaction.DefaultTransactionSynchronizationFactory";
  }
}

/*
 * Describes a bean element with three nested synchronization children, one each for before-commit,
 * after-commit and after-rollback, and each holds its own expression and channel.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.xml.DomSpringBean;

import org.jetbrains.annotations.NotNull;

public interface TransactionSynchronizationFactory extends DomSpringBean, SpringIntegrationDomElement {

  @NotNull
  SynchronizationAttributeGroupElement getBeforeCommit();

  @NotNull
  SynchronizationAttributeGroupElement getAfterCommit();

  @NotNull
  SynchronizationAttributeGroupElement getAfterRollback();
}

/*
 * Models an advice chain as a list of Ref children plus one attribute that names a synchronization
 * factory bean.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AdviceChainType {
  @NotNull
  List<Ref> getRefs();

  /**
   * Resolved by bean name through SpringBeanResolveConverter and limited to
   * TransactionSynchronizationFactory beans.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.transaction.TransactionSynchronizationFactory")
  GenericAttributeValue<SpringBeanPointer> getSynchronizationFactory();
}

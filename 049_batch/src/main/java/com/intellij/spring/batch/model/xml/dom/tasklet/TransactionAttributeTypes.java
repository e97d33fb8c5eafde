/*
 * Declares the transaction settings: propagation, isolation and timeout.
 */
package com.intellij.spring.batch.model.xml.dom.tasklet;

import com.intellij.spring.batch.model.xml.dom.Isolation;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TransactionAttributeTypes {


  @NotNull
  GenericAttributeValue<Propagation> getPropagation();

  @NotNull
  GenericAttributeValue<Isolation> getIsolation();

  /**
   * The timeout is read as an Integer.
   */
  @NotNull
  GenericAttributeValue<Integer> getTimeout();
}

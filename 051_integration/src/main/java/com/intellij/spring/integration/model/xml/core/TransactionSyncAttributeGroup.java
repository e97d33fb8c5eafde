/*
 * Groups transaction synchronization attributes. The success case and the failure case each pair
 * an expression string with a result channel reference that must resolve to a MessageChannel, and
 * an integer send timeout is also held.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface TransactionSyncAttributeGroup {

  @NotNull
  GenericAttributeValue<String> getOnSuccessExpression();

  /**
   * Resolved to a bean pointer, with candidates limited to MessageChannel beans.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getOnSuccessResultChannel();

  @NotNull
  GenericAttributeValue<String> getOnFailureExpression();

  /**
   * Uses the same converter and type limit as the success channel, so both channels must resolve
   * to MessageChannel beans.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.integration.MessageChannel")
  GenericAttributeValue<SpringBeanPointer> getOnFailureResultChannel();

  /**
   * Integer-typed, and no unit or range is set here.
   */
  @NotNull
  GenericAttributeValue<Integer> getSendTimeout();
}

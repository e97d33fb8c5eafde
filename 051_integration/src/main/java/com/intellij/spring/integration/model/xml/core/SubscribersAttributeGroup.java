/*
 * Mixin that holds one integer attribute for a maximum subscriber count.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface SubscribersAttributeGroup {

  @NotNull
  GenericAttributeValue<Integer> getMaxSubscribers();
}

/*
 * Extends the claim-check transformer with a boolean flag that controls removing the stored
 * message.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface ClaimCheckOut extends ClaimCheckTransformer {
  @NotNull
  GenericAttributeValue<Boolean> getRemoveMessage();
}

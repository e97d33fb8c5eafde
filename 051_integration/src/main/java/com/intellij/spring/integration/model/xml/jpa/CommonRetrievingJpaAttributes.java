/*
 * Query result attributes mixed into the JPA inbound adapter and the retrieving gateway: a result
 * limit, single-result mode and deletion after polling.
 */
package com.intellij.spring.integration.model.xml.jpa;

import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface CommonRetrievingJpaAttributes {

  @NotNull GenericAttributeValue<Integer> getMaxNumberOfResults();

  @NotNull GenericAttributeValue<Boolean> getExpectSingleResult();

  @NotNull GenericAttributeValue<Boolean> getDeleteAfterPoll();

  @NotNull GenericAttributeValue<Boolean> getDeleteInBatch();

}

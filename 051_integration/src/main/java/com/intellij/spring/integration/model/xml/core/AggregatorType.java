package com.intellij.spring.integration.model.xml.core;

/**
 * An aggregator.
 */
public interface AggregatorType extends CorrelatingMessageHandlerType {
}

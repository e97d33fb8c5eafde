package com.intellij.spring.integration.model.xml.core;

/**
 * A top-level map-to-object transformer.
 */
public interface MapToObjectTransformer extends MapToObjectTransformerType, InputOutputChannelGroup {
}

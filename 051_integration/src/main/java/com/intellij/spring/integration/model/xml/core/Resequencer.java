package com.intellij.spring.integration.model.xml.core;

/**
 * A top-level resequencer.
 */
public interface Resequencer extends ResequencerType, InputOutputChannelGroup {
}

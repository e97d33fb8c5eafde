package com.intellij.spring.integration.model.xml.core;

/**
 * An endpoint with input and output channels.
 */
public interface InputOutputEndpoint extends InputOutputChannelGroup {
}

package com.intellij.spring.integration.model.xml.xml;

import com.intellij.spring.integration.model.xml.core.InputOutputChannelGroup;

/**
 * An XML endpoint with input and output channels.
 */
public interface InputOutputEndpoint extends InputOutputChannelGroup {
}

/*
 * Declares the JMS transformer element, which has only what InputOutputChannelOwner provides.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.spring.integration.model.xml.core.InputOutputChannelOwner;

public interface Transformer extends InputOutputChannelOwner, SpringIntegrationJmsDomElement {
}

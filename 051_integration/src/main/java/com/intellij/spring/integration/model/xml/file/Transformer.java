package com.intellij.spring.integration.model.xml.file;

import com.intellij.spring.integration.model.xml.core.InputOutputChannelOwner;

/**
 * A file transformer.
 */
public interface Transformer extends InputOutputChannelOwner, SpringIntegrationFileDomElement {
}

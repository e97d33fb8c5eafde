package com.intellij.spring.integration.model.xml.gemfire;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.Namespace;

/**
 * An element of the Spring Integration Gemfire namespace.
 */
@Namespace("Spring Integration Gemfire namespace key")
public interface SpringIntegrationGemfireDomElement extends DomElement {
}

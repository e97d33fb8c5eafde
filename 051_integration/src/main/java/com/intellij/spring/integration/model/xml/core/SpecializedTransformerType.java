package com.intellij.spring.integration.model.xml.core;

/**
 * A transformer of a fixed kind, such as object-to-string.
 */
public interface SpecializedTransformerType extends SpringIntegrationDomElement {
}

package com.intellij.spring.integration.model.xml.core;

/**
 * A top-level header enricher.
 */
public interface HeaderEnricher extends HeaderEnricherType, InputOutputChannelGroup {
}

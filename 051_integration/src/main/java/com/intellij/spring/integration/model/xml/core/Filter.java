/*
 * Filter element made of FilterType's attributes plus the shared input/output channel group.
 */
package com.intellij.spring.integration.model.xml.core;

public interface Filter extends InputOutputChannelGroup, FilterType {
}

/*
 * Exposes the enricher element only through the attributes declared in EnricherType.
 */
package com.intellij.spring.integration.model.xml.core;

public interface Enricher extends EnricherType {
}

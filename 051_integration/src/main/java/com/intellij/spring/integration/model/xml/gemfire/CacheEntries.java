package com.intellij.spring.integration.model.xml.gemfire;

import com.intellij.spring.model.xml.beans.SpringEntry;

import java.util.List;

/**
 * The cache entries an outbound channel adapter writes: map entries whose values are expressions.
 */
public interface CacheEntries extends SpringIntegrationGemfireDomElement {
  List<SpringEntry> getEntries();
}

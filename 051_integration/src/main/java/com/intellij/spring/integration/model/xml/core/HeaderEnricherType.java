package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.SubTagList;

import java.util.List;

/**
 * A header enricher, top-level or in a chain.
 */
public interface HeaderEnricherType extends SpringIntegrationDomElement {
  @SubTagList("header")
  List<UserDefinedHeader> getHeaders();
}

/*
 * Models a filter-chain-map bean that holds FilterChain children and a path type attribute read as
 * PathType.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FilterChainMap extends SpringSecurityDomElement, DomSpringBean {

  @NotNull
  GenericAttributeValue<PathType> getPathType();

  @NotNull
  List<FilterChain> getFilterChains();
}

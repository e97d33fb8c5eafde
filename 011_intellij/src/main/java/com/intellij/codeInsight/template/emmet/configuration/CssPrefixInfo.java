/*
 * Pairs a property name with the vendor prefixes enabled for it; the one-argument constructor
 * means none are enabled.
 */
package com.intellij.codeInsight.template.emmet.configuration;

import java.util.Collection;
import java.util.Collections;

/** A property name and the vendor prefixes enabled for it. */
public class CssPrefixInfo {
  private final String myPropertyName;
  private final Collection<CssPrefix> myEnabledPrefixes;

  public CssPrefixInfo(String propertyName) {
    this(propertyName, Collections.emptySet());
  }

  public CssPrefixInfo(String propertyName, Collection<CssPrefix> enabledPrefixes) {
    myPropertyName = propertyName;
    // Keeps the given collection itself rather than a copy, so later changes to it show through
    // getEnabledPrefixes.
    myEnabledPrefixes = enabledPrefixes;
  }

  public String getPropertyName() {
    return myPropertyName;
  }

  public Collection<CssPrefix> getEnabledPrefixes() {
    return myEnabledPrefixes;
  }
}

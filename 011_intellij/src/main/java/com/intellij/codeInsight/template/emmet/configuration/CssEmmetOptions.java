/*
 * Holds the CSS Emmet switches and a per-property map of vendor-prefix bit masks, reached as a
 * service through getInstance. The settings page and the expansion code read and write the flags
 * through plain getters and setters. getPrefixStateForProperty turns a property's stored mask into
 * the set of CssPrefix values whose bits it contains.
 */
package com.intellij.codeInsight.template.emmet.configuration;

import com.intellij.openapi.components.ServiceManager;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** The CSS emmet settings (application service): what is on, and the vendor prefixes per property (a CssPrefix mask). */
public class CssEmmetOptions {
  private boolean myEmmetEnabled = true;
  private boolean myFuzzySearchEnabled = true;
  private boolean myAutoInsertCssPrefixedEnabled = true;
  /**
   * Unlike the three flags above, this one is off until set.
   */
  private boolean myUnknownPropertiesExpansionEnabled;
  /**
   * Returned as is by getPrefixes, so callers fill and edit it directly; a property with no entry
   * has no prefixes.
   */
  private final Map<String, Integer> myPrefixes = new HashMap<>();

  public static CssEmmetOptions getInstance() {
    return ServiceManager.getService(CssEmmetOptions.class);
  }

  public boolean isCssEmmetEnabled() {
    return myEmmetEnabled;
  }

  public void setCssEmmetEnabled(boolean enabled) {
    myEmmetEnabled = enabled;
  }

  public boolean isFuzzySearchEnabled() {
    return myFuzzySearchEnabled;
  }

  public void setFuzzySearchEnabled(boolean enabled) {
    myFuzzySearchEnabled = enabled;
  }

  public boolean isAutoInsertCssPrefixedEnabled() {
    return myAutoInsertCssPrefixedEnabled;
  }

  public void setAutoInsertCssPrefixedEnabled(boolean enabled) {
    myAutoInsertCssPrefixedEnabled = enabled;
  }

  public boolean isUnknownPropertiesExpansionEnabled() {
    return myUnknownPropertiesExpansionEnabled;
  }

  public void setUnknownPropertiesExpansionEnabled(boolean enabled) {
    myUnknownPropertiesExpansionEnabled = enabled;
  }

  /** Property name to the mask of its enabled prefixes. */
  public Map<String, Integer> getPrefixes() {
    return myPrefixes;
  }

  public CssPrefixInfo getPrefixStateForProperty(String propertyName) {
    Integer mask = myPrefixes.get(propertyName);
    Set<CssPrefix> prefixes = EnumSet.noneOf(CssPrefix.class);
    if (mask != null) {
      for (CssPrefix prefix : CssPrefix.values()) {
        // A prefix is kept when any of its mask bits is set in the stored mask. A mask holding the
        // bits of two prefixes yields those two, and a missing entry or a mask of 0 yields an
        // empty set.
        if ((mask & prefix.myIntMask) != 0) prefixes.add(prefix);
      }
    }
    return new CssPrefixInfo(propertyName, prefixes);
  }
}

/*
 * Reads the attributes of one property element once, in the constructor, into final fields that
 * the getters return as they are. An absent or blank media attribute defaults to the all group,
 * and an absent or blank context attribute defaults to any. An absent or blank shorthand gives an
 * empty array.
 */
package com.intellij.psi.css;

import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.CssElementDescriptor;
import com.intellij.psi.css.descriptor.CssMediaGroup;

import org.jdom.Element;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What one CSS table says of a property, read from the attributes of its property element: shorthand (the properties it
 * sets, space separated), media (media groups), context (the at-rules it may be in), url, description.
 */
public class CssPropertyInfo {
  private final CssElementDescriptor.CssVersion myVersion;
  private final String[] myShorthandNames;
  private final CssMediaGroup[] myMediaGroups;
  private final CssContextType[] myContextTypes;
  private final String myUrl;
  private final String myDescription;

  public CssPropertyInfo(Element element, CssElementDescriptor.CssVersion version) {
    myVersion = version;
    String shorthand = element.getAttributeValue("shorthand");
    // A blank or missing attribute gives an empty array rather than one empty name; for example "
    // a  b " gives {"a", "b"}.
    myShorthandNames = shorthand == null || shorthand.trim().isEmpty() ? new String[0] : shorthand.trim().split("\\s+");
    List<CssMediaGroup> groups = new ArrayList<>();
    // Each word is upper-cased and passed to valueOf, so a word that names no CssMediaGroup
    // constant throws IllegalArgumentException out of the constructor; for example the default
    // "all" becomes ALL.
    for (String group : words(element.getAttributeValue("media"), "all")) groups.add(CssMediaGroup.valueOf(group.toUpperCase(Locale.US)));
    myMediaGroups = groups.toArray(new CssMediaGroup[0]);
    List<CssContextType> contexts = new ArrayList<>();
    // Hyphens become underscores before the lookup, so "counter-style" maps to COUNTER_STYLE; an
    // unknown word throws IllegalArgumentException. Locale.US keeps the upper-casing independent
    // of the default locale.
    for (String context : words(element.getAttributeValue("context"), "any")) contexts.add(CssContextType.valueOf(context.toUpperCase(Locale.US).replace('-', '_')));
    myContextTypes = contexts.toArray(new CssContextType[0]);
    // The url and the description stay null when their attribute is absent.
    myUrl = element.getAttributeValue("url");
    myDescription = element.getAttributeValue("description");
  }

  /**
   * Replaces a null or blank value with the default, then splits on runs of white space and
   * commas; for example "a, b c" gives {"a", "b", "c"}.
   */
  private static String[] words(String value, String defaultValue) {
    return (value == null || value.trim().isEmpty() ? defaultValue : value.trim()).split("[\\s,]+");
  }

  public CssElementDescriptor.CssVersion getVersion() {
    return myVersion;
  }

  public String[] getShorthandNames() {
    return myShorthandNames;
  }

  public CssMediaGroup[] getMediaGroups() {
    return myMediaGroups;
  }

  public CssContextType[] getContextTypes() {
    return myContextTypes;
  }

  public String getUrl() {
    return myUrl;
  }

  public String getDescription() {
    return myDescription;
  }
}

/*
 * Maps each URL pattern matching style to the attribute text it is written as, ant or regex.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.util.xml.NamedEnum;

/**
 * How URL patterns are matched.
 */
public enum PathType implements NamedEnum {
  ANT("ant"),
  REGEX("regex");

  private final String myValue;

  PathType(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

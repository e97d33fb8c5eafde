package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.NamedEnum;

/**
 * Whether a dispatcher fails over to the next handler.
 */
public enum FailoverType implements NamedEnum {
  TRUE("true"), FALSE("false");

  private final String myValue;

  FailoverType(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

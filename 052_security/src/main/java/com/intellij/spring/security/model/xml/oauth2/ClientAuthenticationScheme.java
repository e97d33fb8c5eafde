/*
 * Maps the two ways a client authenticates, header or form, to the attribute text each constant is
 * written as.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.util.xml.NamedEnum;

/**
 * How a client authenticates.
 */
public enum ClientAuthenticationScheme implements NamedEnum {
  HEADER("header"),
  FORM("form");

  private final String myValue;

  ClientAuthenticationScheme(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

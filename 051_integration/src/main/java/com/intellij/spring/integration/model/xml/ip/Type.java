package com.intellij.spring.integration.model.xml.ip;

import com.intellij.util.xml.NamedEnum;

/**
 * Whether a TCP connection factory accepts or opens connections.
 */
public enum Type implements NamedEnum {
  SERVER("server"), CLIENT("client");

  private final String myValue;

  Type(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

/*
 * Maps where a bearer token goes (header, query, form or none) to the lowercase attribute text
 * each constant stands for.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.util.xml.NamedEnum;

/**
 * Where a bearer token is sent.
 */
public enum AuthenticationScheme implements NamedEnum {
  HEADER("header"),
  QUERY("query"),
  FORM("form"),
  NONE("none");

  private final String myValue;

  AuthenticationScheme(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

/*
 * Maps the five OAuth2 grant types to their attribute text; getValue returns the underscore form,
 * such as authorization_code for AUTHORIZATION_CODE, rather than the constant name.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.util.xml.NamedEnum;

/**
 * The OAuth2 grant types.
 */
public enum GrantType implements NamedEnum {
  AUTHORIZATION_CODE("authorization_code"),
  IMPLICIT("implicit"),
  REFRESH_TOKEN("refresh_token"),
  CLIENT_CREDENTIALS("client_credentials"),
  PASSWORD("password");

  private final String myValue;

  GrantType(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

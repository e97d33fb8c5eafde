/*
 * Maps the two ways a consumer secret is given, signature and rsa-cert, to the attribute text the
 * DOM layer reads.
 */
package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.util.xml.NamedEnum;

/**
 * How a consumer's secret is given.
 */
public enum TypeOfSecret implements NamedEnum {
  SIGNATURE("signature"),
  RSA_CERT("rsa-cert");

  private final String myValue;

  TypeOfSecret(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

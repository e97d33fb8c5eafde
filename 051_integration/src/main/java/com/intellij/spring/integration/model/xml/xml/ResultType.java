/*
 * Lists the two XSLT result kinds, each with the text its attribute value takes in XML.
 */
package com.intellij.spring.integration.model.xml.xml;

import com.intellij.util.xml.NamedEnum;

/**
 * The result an XSLT transformer makes.
 */
public enum ResultType implements NamedEnum {
  /**
   * The XML text differs from the constant name, e.g. DOM_RESULT is written DOMResult.
   */
  STRING_RESULT("StringResult"), DOM_RESULT("DOMResult");

  private final String myValue;

  ResultType(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

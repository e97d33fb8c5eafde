/*
 * Maps the enabled and disabled settings of pre/post annotation handling to their attribute text,
 * which getValue returns for the DOM layer to match.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.util.xml.NamedEnum;

/**
 * Whether the pre/post annotations are handled.
 */
public enum PrePostAnnotations implements NamedEnum {
  ENABLED("enabled"),
  DISABLED("disabled");

  private final String myValue;

  PrePostAnnotations(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

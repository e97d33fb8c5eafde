/*
 * Maps JMS acknowledge modes to their XML spellings. getValue returns the lowercase, hyphenated
 * string, for example dups-ok for DUPS_OK.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.util.xml.NamedEnum;

/**
 * How received JMS messages are acknowledged.
 */
public enum Acknowledge implements NamedEnum {
  AUTO("auto"), CLIENT("client"), DUPS_OK("dups-ok"), TRANSACTED("transacted");

  private final String myValue;

  Acknowledge(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

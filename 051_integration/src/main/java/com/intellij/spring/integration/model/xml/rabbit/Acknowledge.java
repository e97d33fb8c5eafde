/*
 * Maps Rabbit acknowledge modes to lowercase XML strings; getValue returns each constant's string,
 * for example manual for MANUAL.
 */
package com.intellij.spring.integration.model.xml.rabbit;

import com.intellij.util.xml.NamedEnum;

/**
 * How a Rabbit listener container acknowledges messages.
 */
public enum Acknowledge implements NamedEnum {
  NONE("none"), MANUAL("manual"), AUTO("auto");

  private final String myValue;

  Acknowledge(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

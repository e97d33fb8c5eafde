package com.intellij.spring.integration.model.xml.jms;

import com.intellij.util.xml.NamedEnum;

/**
 * The kind of listener container a message-driven JMS channel uses.
 */
public enum ContainerType implements NamedEnum {
  DEFAULT("default"), SIMPLE("simple");

  private final String myValue;

  ContainerType(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

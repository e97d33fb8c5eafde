/*
 * Maps listener container cache levels to XML strings. Each constant keeps the text given to its
 * constructor, for example connection for CONNECTION, and getValue returns it.
 */
package com.intellij.spring.integration.model.xml.jms;

import com.intellij.util.xml.NamedEnum;

/**
 * What a JMS listener container caches.
 */
public enum Cache implements NamedEnum {
  AUTO("auto"), CONNECTION("connection"), CONSUMER("consumer"), NONE("none"), SESSION("session");

  private final String myValue;

  Cache(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

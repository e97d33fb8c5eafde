/*
 * Spells each load balancing choice the way the XML writes it, such as round-robin.
 */
package com.intellij.spring.integration.model.xml.core;

import com.intellij.util.xml.NamedEnum;

/**
 * A dispatcher's load balancing.
 */
public enum LoadBalancer implements NamedEnum {
  ROUND_ROBIN("round-robin"), NONE("none");

  private final String myValue;

  LoadBalancer(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    // Text compared with the attribute value.
    return myValue;
  }
}

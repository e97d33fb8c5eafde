package com.intellij.javaee.model.enums;

import com.intellij.util.xml.NamedEnum;

/** A CMP version as a descriptor's cmp-version tag writes it. */
public enum CmpVersion implements NamedEnum {
  CmpVersion_1_X("1.x"), CmpVersion_2_X("2.x");

  private final String myValue;

  CmpVersion(String value) {
    myValue = value;
  }

  public String getValue() {
    return myValue;
  }
}

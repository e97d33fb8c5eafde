// Stand-in for the Spring plug-in's bean scopes: the two standard scopes, read by their XML values.
package com.intellij.spring.model.xml.beans;

import com.intellij.util.xml.NamedEnum;

public enum SpringBeanScope implements NamedEnum {
  SINGLETON_SCOPE("singleton"), PROTOTYPE_SCOPE("prototype");

  private final String myValue;

  SpringBeanScope(String value) {
    myValue = value;
  }

  @Override
  public String getValue() {
    return myValue;
  }
}

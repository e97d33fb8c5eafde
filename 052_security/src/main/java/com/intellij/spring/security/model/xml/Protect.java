/*
 * Models a protect element: the method it names and its access value, which is kept as written and
 * gets one role reference per comma-separated role through SpringSecurityRolesConverter.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.security.model.xml.converters.SpringSecurityRolesConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * A protect element: the access a method needs.
 */
public interface Protect extends SpringSecurityDomElement {
  GenericAttributeValue<String> getMethod();

  @Convert(SpringSecurityRolesConverter.class)
  GenericAttributeValue<String> getAccess();
}

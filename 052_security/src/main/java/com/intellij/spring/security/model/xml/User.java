package com.intellij.spring.security.model.xml;

import com.intellij.spring.security.model.xml.converters.SpringSecurityRolesConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * A user of a user-service: its name, password and granted roles.
 */
public interface User extends SpringSecurityDomElement {
  GenericAttributeValue<String> getName();

  GenericAttributeValue<String> getPassword();

  @Convert(SpringSecurityRolesConverter.class)
  GenericAttributeValue<String> getAuthorities();
}

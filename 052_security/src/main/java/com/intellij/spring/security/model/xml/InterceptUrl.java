/*
 * Models an intercept-url element's attributes as DOM string values, with the access value read
 * through InterceptUrlAccessRolesConverter instead of the default string converter.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.security.model.xml.converters.InterceptUrlAccessRolesConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * An intercept-url element: the access a URL pattern needs.
 */
public interface InterceptUrl extends SpringSecurityDomElement {
  GenericAttributeValue<String> getPattern();

  @Convert(InterceptUrlAccessRolesConverter.class)
  GenericAttributeValue<String> getAccess();

  GenericAttributeValue<String> getRequiresChannel();

  GenericAttributeValue<String> getFilters();
}

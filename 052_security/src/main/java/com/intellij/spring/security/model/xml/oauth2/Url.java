package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * A url element: the resource a URL pattern needs.
 */
public interface Url extends SpringSecurityOAuth2DomElement {
  GenericAttributeValue<String> getPattern();

  GenericAttributeValue<String> getResource();
}

package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * A url element: the resources a URL pattern needs.
 */
public interface Url extends SpringSecurityOAuth1DomElement {
  GenericAttributeValue<String> getPattern();

  GenericAttributeValue<String> getResources();
}

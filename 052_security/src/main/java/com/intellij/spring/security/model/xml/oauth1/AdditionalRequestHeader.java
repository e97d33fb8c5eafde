package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * An additional request header of a resource.
 */
public interface AdditionalRequestHeader extends SpringSecurityOAuth1DomElement {
  GenericAttributeValue<String> getName();

  GenericAttributeValue<String> getValue();
}

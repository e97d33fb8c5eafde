package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * An additional parameter of a resource.
 */
public interface AddtionalParameter extends SpringSecurityOAuth1DomElement {
  GenericAttributeValue<String> getName();

  GenericAttributeValue<String> getValue();
}

package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * The implicit grant of an authorization server.
 */
public interface Implicit extends SpringSecurityOAuth2DomElement {
  GenericAttributeValue<Boolean> getDisabled();
}

package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * The refresh-token grant of an authorization server.
 */
public interface RefreshToken extends SpringSecurityOAuth2DomElement {
  GenericAttributeValue<Boolean> getDisabled();
}

package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * The client-credentials grant of an authorization server.
 */
public interface ClientCredentials extends SpringSecurityOAuth2DomElement {
  GenericAttributeValue<Boolean> getDisabled();
}

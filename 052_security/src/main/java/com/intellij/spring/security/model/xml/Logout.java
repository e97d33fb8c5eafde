/*
 * Exposes the logout element's logout URL attribute as a DOM string value.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * The logout element.
 */
public interface Logout extends SpringSecurityDomElement {
  GenericAttributeValue<String> getLogoutUrl();
}

/*
 * Exposes the hash attribute of a password-compare element as a DOM string value.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * The password-compare element.
 */
public interface PasswordCompare extends SpringSecurityDomElement {
  GenericAttributeValue<String> getHash();
}

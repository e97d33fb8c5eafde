/*
 * Exposes the name attribute of an openid-attribute element as a DOM string value.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * An openid-attribute element.
 */
public interface OpenidAttribute extends SpringSecurityDomElement {
  GenericAttributeValue<String> getName();
}

/*
 * Types the Spring Security form-login element with its login-processing-url attribute as a
 * string.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.util.xml.GenericAttributeValue;

/**
 * The form-login element.
 */
public interface FormLogin extends SpringSecurityDomElement {
  GenericAttributeValue<String> getLoginProcessingUrl();
}

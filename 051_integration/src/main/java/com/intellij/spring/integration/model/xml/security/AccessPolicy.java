package com.intellij.spring.integration.model.xml.security;

import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

/**
 * The roles that may send to and receive from the channels of a pattern.
 */
public interface AccessPolicy extends SpringIntegrationSecurityDomElement {
  @Convert(AccessAttributeConverter.class)
  GenericAttributeValue<List<String>> getSendAccess();

  @Convert(AccessAttributeConverter.class)
  GenericAttributeValue<List<String>> getReceiveAccess();
}

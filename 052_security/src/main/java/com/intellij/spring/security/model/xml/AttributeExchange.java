/*
 * Models the attribute-exchange element from version 3.1, which pairs an identifier match string
 * with nested openid attribute children.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@ModelVersion(SpringSecurityVersion.SpringSecurity_3_1)
public interface AttributeExchange extends SpringSecurityDomElement {
  @NotNull
  GenericAttributeValue<String> getIdentifierMatch();

  /**
   * Annotated NotNull, so an element with no such children gives an empty list.
   */
  @NotNull
  List<OpenidAttribute> getOpenidAttributes();
}

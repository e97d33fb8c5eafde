/*
 * Describes one consumer entry of a consumer details service: its key, secret, optional name,
 * authorities and associated resource, each read from an XML attribute.
 */
package com.intellij.spring.security.model.xml.oauth1;

import com.intellij.spring.security.model.xml.converters.SpringSecurityRolesConverter;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface ConsumerDefinition extends SpringSecurityOAuth1DomElement {

  /**
   * The authorities text goes through SpringSecurityRolesConverter rather than being kept as raw
   * text.
   */
  @NotNull
  @Convert(SpringSecurityRolesConverter.class)
  GenericAttributeValue<String> getAuthorities();

  /**
   * May be left out, but if written it must not be empty.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getName();

  @NotNull
  @Required
  GenericAttributeValue<String> getKey();

  @NotNull
  @Required
  GenericAttributeValue<String> getSecret();

  @NotNull
  @Attribute("requiredToObtainAuthenticatedToken")
  GenericAttributeValue<Boolean> getRequiredToObtainAuthenticatedToken();

  @NotNull
  @Attribute("resourceName")
  GenericAttributeValue<String> getResourceName();

  @NotNull
  @Attribute("resourceDescription")
  GenericAttributeValue<String> getResourceDescription();

  @NotNull
  @Attribute("typeOfSecret")
  GenericAttributeValue<TypeOfSecret> getTypeOfSecret();
}

/*
 * DOM view of the client details service element, an identified Spring bean whose child client
 * entries are ClientDefinition elements.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Identified;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ClientDetailsService extends SpringSecurityOAuth2DomElement, DomSpringBean, Identified {

  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getId();

  /**
   * Holds one ClientDefinition per nested client element.
   */
  @NotNull
  List<ClientDefinition> getClients();
}

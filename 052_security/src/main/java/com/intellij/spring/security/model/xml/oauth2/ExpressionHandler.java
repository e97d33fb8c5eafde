/*
 * DOM view of the OAuth2 expression handler element, an identified Spring bean whose only
 * attribute is an id that may be left out but not left empty.
 */
package com.intellij.spring.security.model.xml.oauth2;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Identified;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

public interface ExpressionHandler extends SpringSecurityOAuth2DomElement, DomSpringBean, Identified {
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getId();
}

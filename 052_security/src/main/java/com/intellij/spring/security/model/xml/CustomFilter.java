/*
 * Models the custom-filter element, which places a referenced servlet Filter bean in the security
 * filter chain relative to a named filter. The after, before and position attributes each turn
 * their text into a NamedSecurityFilter through the same converter.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.xml.converters.NamedSecurityFilterConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

public interface CustomFilter extends SpringSecurityDomElement, DomSpringBean {

  /**
   * Nothing in this interface stops after, before and position from being set together on one
   * element.
   */
  @NotNull
  @Convert(NamedSecurityFilterConverter.class)
  GenericAttributeValue<NamedSecurityFilter> getAfter();
  @NotNull
  @Convert(NamedSecurityFilterConverter.class)
  GenericAttributeValue<NamedSecurityFilter> getBefore();
  @NotNull
  @Convert(NamedSecurityFilterConverter.class)
  GenericAttributeValue<NamedSecurityFilter> getPosition();

  /**
   * Must resolve to a bean of the servlet Filter type.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("javax.servlet.Filter")
  GenericAttributeValue<SpringBeanPointer> getRef();
}

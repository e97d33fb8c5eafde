/*
 * Models the concurrency-control element from version 3.1 as a Spring bean that describes session
 * limits. It has a maximum session count, an expiry URL, and a flag for whether going over the
 * maximum is an error. The session registry can be given either as an alias name or as a reference
 * to a registry bean.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.spring.security.model.converters.SpringSecurityResourceConverter;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.Referencing;
import com.intellij.util.xml.Required;

import org.jetbrains.annotations.NotNull;

@ModelVersion(SpringSecurityVersion.SpringSecurity_3_1)
public interface ConcurrencyControl extends DomSpringBean, SpringSecurityDomElement {
  /**
   * Typed as Integer, so the framework converts the attribute text to a number rather than keeping
   * it as a string.
   */
  @NotNull
  GenericAttributeValue<Integer> getMaxSessions();

  /**
   * A soft resource reference, so an expiry URL that cannot be resolved is not reported as an
   * error.
   */
  @NotNull
  @Referencing(value = SpringSecurityResourceConverter.class, soft = true)
  GenericAttributeValue<String> getExpiredUrl();

  @NotNull
  GenericAttributeValue<Boolean> getErrorIfMaximumExceeded();

  /**
   * Optional, but if present it must not be empty.
   */
  @NotNull
  @Required(value = false, nonEmpty = true)
  GenericAttributeValue<String> getSessionRegistryAlias();

  /**
   * Resolved to a bean pointer, limited to SessionRegistry beans.
   */
  @NotNull
  @Convert(SpringBeanResolveConverter.class)
  @RequiredBeanType("org.springframework.security.core.session.SessionRegistry")
  GenericAttributeValue<SpringBeanPointer> getSessionRegistryRef();
}

/*
 * Models one filter-chain entry: a URL pattern and, from version 3.1, a request matcher bean
 * reference, each paired with a list of Filter beans. SpringSecuritySpringListOrSetDomExtender
 * attaches these under Spring list and set elements, and FilterChainMap holds a list of them.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.converters.SpringBeanListConverter;
import com.intellij.spring.model.converters.SpringBeanResolveConverter;
import com.intellij.spring.model.xml.RequiredBeanType;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FilterChain extends SpringSecurityDomElement {

  @NotNull
  GenericAttributeValue<String> getPattern();

  /**
   * One attribute names several beans; the list converter turns its text into a list of pointers,
   * each of which must be a servlet Filter bean.
   */
  @NotNull
  @RequiredBeanType("javax.servlet.Filter")
  @Convert(SpringBeanListConverter.class)
  GenericAttributeValue<List<SpringBeanPointer>> getFilters();

  /**
   * Applies only from model version 3.1, and is resolved to a single RequestMatcher bean.
   */
  @NotNull
  @RequiredBeanType("org.springframework.security.web.util.RequestMatcher")
  @ModelVersion(SpringSecurityVersion.SpringSecurity_3_1)
  @Convert(SpringBeanResolveConverter.class)
  GenericAttributeValue<SpringBeanPointer> getRequestMatcherRef();

}

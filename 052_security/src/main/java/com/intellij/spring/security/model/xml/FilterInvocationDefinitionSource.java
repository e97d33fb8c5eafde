/*
 * Models the filter invocation definition source, which a Spring property can hold under either of
 * two tag names. It is a bean with expression, lowercase-comparison and path-type attributes and
 * intercept-url children.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FilterInvocationDefinitionSource extends SpringSecurityDomElement, DomSpringBean {
  @NotNull
  GenericAttributeValue<Boolean> getUseExpressions();

  @NotNull
  GenericAttributeValue<Boolean> getLowercaseComparisons();

  @NotNull
  GenericAttributeValue<PathType> getPathType();

  /**
   * Annotated NotNull, so with no intercept-url children the list is empty.
   */
  @NotNull
  List<InterceptUrl> getInterceptUrls();
}

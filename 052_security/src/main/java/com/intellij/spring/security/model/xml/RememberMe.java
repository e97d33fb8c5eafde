package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;

/**
 * The remember-me element: a RememberMeServices bean, named by its services-alias.
 */
public interface RememberMe extends UserServiceRefElement, DomSpringBean {
  GenericAttributeValue<String> getServicesAlias();
}

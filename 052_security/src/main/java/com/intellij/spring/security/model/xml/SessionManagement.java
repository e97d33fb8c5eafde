package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.DomSpringBeanContainer;

/**
 * The session-management element: a SessionManagementFilter bean holding its concurrency control.
 */
public interface SessionManagement extends SpringSecurityDomElement, DomSpringBean, DomSpringBeanContainer {
  ConcurrencyControl getConcurrencyControl();
}

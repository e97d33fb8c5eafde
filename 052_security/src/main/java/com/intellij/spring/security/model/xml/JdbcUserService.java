package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.xml.DomSpringBean;

/**
 * The jdbc-user-service element.
 */
public interface JdbcUserService extends SpringSecurityDomElement, DomSpringBean {
}

/*
 * Gives a jdbc-user-service element the fixed class name of Spring Security's JDBC user details
 * implementation and inherits its bean name.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.JdbcUserService;

public abstract class JdbcUserServiceImpl extends DomSpringBeanImpl implements JdbcUserService {
  public String getClassName() {
    return "org.springframework.security.core.userdetails.jdbc.JdbcDaoImpl";
  }
}

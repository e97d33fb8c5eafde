/*
 * Gives an ldap-user-service element the fixed class name of Spring Security's LDAP user details
 * service and inherits its bean name.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.LdapUserService;

public abstract class LdapUserServiceImpl extends DomSpringBeanImpl implements LdapUserService {
  public String getClassName() {
    return "org.springframework.security.ldap.userdetails.LdapUserDetailsService";
  }
}

package com.intellij.spring.security.model.xml;


/**
 * An authentication-provider element and the user service it holds.
 */
public interface AuthenticationProvider extends UserServiceRefElement {
  JdbcUserService getJdbcUserService();

  LdapUserService getLdapUserService();

  UserService getUserService();
}

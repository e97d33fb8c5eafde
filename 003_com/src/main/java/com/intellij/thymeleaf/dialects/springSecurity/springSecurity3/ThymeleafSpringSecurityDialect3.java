package com.intellij.thymeleaf.dialects.springSecurity.springSecurity3;

/**
 * The Thymeleaf Spring Security 3 dialect: the namespace URIs of its attributes.
 */
public class ThymeleafSpringSecurityDialect3 {
  public static final String[] THYMELEAF_SECURITY_URIS = {"http://www.thymeleaf.org/thymeleaf-extras-springsecurity3"};
}

package com.intellij.thymeleaf.dialects.springSecurity.springSecurity4;

/**
 * The Thymeleaf Spring Security 4 dialect: the namespace URIs of its attributes.
 */
public class ThymeleafSpringSecurityDialect4 {
  public static final String[] THYMELEAF_SECURITY_URIS = {"http://www.thymeleaf.org/thymeleaf-extras-springsecurity4"};
}

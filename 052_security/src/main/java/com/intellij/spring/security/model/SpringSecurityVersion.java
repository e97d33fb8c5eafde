package com.intellij.spring.security.model;

/**
 * The Spring Security versions the model knows, oldest first.
 */
public enum SpringSecurityVersion {
  SpringSecurity_2_0, SpringSecurity_2_0_4, SpringSecurity_2_0_6, SpringSecurity_3_0, SpringSecurity_3_0_3, SpringSecurity_3_1;

  public boolean isAtLeast(SpringSecurityVersion version) {
    return compareTo(version) >= 0;
  }
}

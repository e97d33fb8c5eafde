/*
 * Chooses the user-details-service class name from the Spring Security version that
 * SpringSecurityUtil finds for this element.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.SpringSecurityVersion;
import com.intellij.spring.security.model.xml.UserService;
import com.intellij.spring.security.util.SpringSecurityUtil;

import org.jetbrains.annotations.NotNull;

public abstract class UserServiceImpl extends DomSpringBeanImpl implements UserService{
  @NotNull
  public String getClassName() {
    final SpringSecurityVersion version = SpringSecurityUtil.getVersion(this);
    // From version 3.0 on, the interface is in the core.userdetails package; older versions such
    // as 2.0 use the userdetails package directly under security.
    final String className = version.isAtLeast(SpringSecurityVersion.SpringSecurity_3_0)?
                             "org.springframework.security.core.userdetails.UserDetailsService":
                             "org.springframework.security.userdetails.UserDetailsService";
    return className;
  }
}

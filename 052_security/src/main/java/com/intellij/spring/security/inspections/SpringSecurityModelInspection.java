/*
 * Inspects the Spring Security model of a beans file only when the file uses Spring Security. It
 * runs SpringSecurityModelVisitor over the root element with a flag that is true when more than
 * one user service is defined, counting user-service, jdbc-user-service and ldap-user-service
 * alike.
 */
package com.intellij.spring.security.inspections;

import com.intellij.spring.model.highlighting.SpringBeanInspectionBase;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.security.model.xml.JdbcUserService;
import com.intellij.spring.security.model.xml.LdapUserService;
import com.intellij.spring.security.model.xml.UserService;
import com.intellij.spring.security.util.SpringSecurityUtil;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;

/**
 * Checks the Spring Security model of a beans file that uses Spring Security (SpringSecurityModelVisitor's rules).
 */
public class SpringSecurityModelInspection extends SpringBeanInspectionBase {
  @Override
  public void checkFileElement(DomFileElement<Beans> domFileElement, DomElementAnnotationHolder holder) {
    if (!SpringSecurityUtil.isSpringSecurityUsed(domFileElement)) return;
    domFileElement.getRootElement().accept(new SpringSecurityModelVisitor(holder, countUserServices(domFileElement.getRootElement()) > 1));
  }

  /** The user services (of any kind) defined in the element, at any depth. */
  private static int countUserServices(DomElement element) {
    int count = 0;
    // The count recurses through every defined tag child, matched or not. For example, a top-level
    // user-service plus a jdbc-user-service nested inside an authentication-provider gives 2, so
    // the flag is true.
    for (DomElement child : DomUtil.getDefinedChildren(element, true, false)) {
      if (child instanceof UserService || child instanceof JdbcUserService || child instanceof LdapUserService) count++;
      count += countUserServices(child);
    }
    return count;
  }
}

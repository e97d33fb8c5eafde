package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.xml.DomSpringBean;
import java.util.List;

/**
 * The method-security-metadata-source element: a SecurityMetadataSource bean named by its id.
 */
public interface MethodSecurityMetadataSource extends SpringSecurityDomElement, DomSpringBean {
  List<Protect> getProtects();
}

/*
 * Marks the debug element from version 3.1; it declares no attributes and only inherits bean and
 * security element behaviour.
 */
package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.security.model.ModelVersion;
import com.intellij.spring.security.model.SpringSecurityVersion;

@ModelVersion(SpringSecurityVersion.SpringSecurity_3_1)
public interface Debug extends SpringSecurityDomElement, DomSpringBean {

}

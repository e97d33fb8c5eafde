/*
 * Models an http element as a filter-chain-proxy bean that exposes its session-management child
 * and its remember-me children as nested beans. Its name is the raw text of the name attribute.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.security.model.xml.Http;
import com.intellij.spring.security.model.xml.RememberMe;
import com.intellij.spring.security.model.xml.SessionManagement;
import com.intellij.util.xml.DomUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class HttpImpl extends DomSpringBeanImpl implements Http {
  @NotNull
  public Collection<DomSpringBean> getChildren() {
    // Being a set, it keeps only one copy of a repeated child; session management is added only
    // when present in the XML, but every listed remember-me entry is added.
    final Set<DomSpringBean> children = new HashSet<DomSpringBean>();
    final SessionManagement management = getSessionManagement();
    if (DomUtil.hasXml(management)) {
      children.add(management);
    }
    final List<RememberMe> rememberMes = getRememberMes();
    for (RememberMe rememberMe : rememberMes) {
      children.add(rememberMe);
    }
    return children;
  }

  public String getBeanName() {
    return getName().getRawText();
  }

  public void setName(final @NotNull String newName) {
    // A rename is dropped when no name text exists, so no name attribute is created here.
    if (getBeanName() != null) {
      getName().setStringValue(newName);
    }
  }

  public String getClassName() {
    return "org.springframework.security.web.FilterChainProxy";
  }
}

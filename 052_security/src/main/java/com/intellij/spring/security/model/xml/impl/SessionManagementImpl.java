/*
 * Models a session-management element as a session management filter bean whose only nested bean
 * is its concurrency-control child.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.security.model.xml.ConcurrencyControl;
import com.intellij.spring.security.model.xml.SessionManagement;
import com.intellij.util.xml.DomUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public abstract class SessionManagementImpl extends DomSpringBeanImpl implements SessionManagement {
  @NotNull
  public Collection<DomSpringBean> getChildren() {
    final ConcurrencyControl concurrencyControl = getConcurrencyControl();
    // Without a concurrency-control element in the XML, the immutable empty set is returned;
    // otherwise a set sized for one entry is built, since it holds exactly that child.
    if (!DomUtil.hasXml(concurrencyControl)) return Collections.emptySet();
    final Set<DomSpringBean> children = new HashSet<DomSpringBean>(1);
    children.add(concurrencyControl);
    return children;
  }

  public String getClassName() {
    return "org.springframework.security.web.session.SessionManagementFilter";
  }
}

/*
 * Models a concurrency-control element as a session-registry bean named by the raw text of
 * getSessionRegistryAlias(), so its name may be null.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.ConcurrencyControl;

import org.jetbrains.annotations.Nullable;

public abstract class ConcurrencyControlImpl extends DomSpringBeanImpl implements ConcurrencyControl {
  @Nullable
  public String getBeanName() {
    return getSessionRegistryAlias().getRawText();
  }

  public String getClassName() {
    return "org.springframework.security.core.session.SessionRegistry";
  }
}

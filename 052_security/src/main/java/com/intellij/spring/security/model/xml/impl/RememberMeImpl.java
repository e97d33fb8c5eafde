/*
 * Models a remember-me element as a remember-me services bean named by the raw text of its
 * services alias.
 */
package com.intellij.spring.security.model.xml.impl;

import com.intellij.spring.impl.model.DomSpringBeanImpl;
import com.intellij.spring.security.model.xml.RememberMe;
import com.intellij.util.xml.DomUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RememberMeImpl extends DomSpringBeanImpl implements RememberMe {
  @Nullable
  public String getClassName() {
    return "org.springframework.security.web.authentication.RememberMeServices";
  }

  public String getBeanName() {
    return getServicesAlias().getRawText();
  }

  public void setName(final @NotNull String newName) {
    // A rename updates only a services alias already present in the XML; otherwise it is dropped
    // and getBeanName is unchanged.
    if (DomUtil.hasXml(getServicesAlias())) {
      getServicesAlias().setStringValue(newName);
    }
  }
}
